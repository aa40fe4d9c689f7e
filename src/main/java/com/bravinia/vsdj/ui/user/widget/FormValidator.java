/*
 * Tracks whether every field of a form passes its check and tells a callback when that overall
 * result flips. Construction records each field's first result in a map keyed by its view. It then
 * attaches a checked-change listener to each check box and a text watcher to every other view.
 * Both kinds of listener feed updateState, which stores the new result and recomputes the whole.
 * The callback hears only of changes, measured from a stored false, so it learns nothing until a
 * field event occurs.
 */
package com.bravinia.vsdj.ui.user.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 表单数据合法性校验工具类
 */

public class FormValidator {
  /**
   * 表单项目集合
   */
  private Map<TextView, Boolean> fieldStates;
  /**
   * 是否通过验证
   */
  private boolean isValid = false;
  /**
   * 合法性回调
   */
  private ValidityCallback validityCallback;

  public static FormValidator of(FormField... fields) {
    return new FormValidator(fields);
  }

  private FormValidator(FormField... fields) {
    // 是否通过验证
    isValid = false;
    // 初始化表单字段集合
    fieldStates = new androidx.collection.ArrayMap<>();
    for (FormField field : fields) {
      // The first result comes from the view's current text; a check box field ignores that text
      // and uses isChecked.
      fieldStates.put(field.getView(), field.validate(field.getView().getText()));
      // 获取当前表单的View为普通输入框还是复选框
      // 并根据其类型执行相应的操作
      if (field.getView() instanceof CheckBox) {
        ((CheckBox) field.getView()).setOnCheckedChangeListener(new FieldCheckedListener(field));
      } else {
        // Text watchers are added rather than replaced, so other watchers on the same view keep
        // running.
        field.getView().addTextChangedListener(new FieldTextWatcher(field));
      }
    }
  }

  /**
   * 复选框状态改变监听
   */
  private class FieldCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final FormField formField;

    FieldCheckedListener(FormField formField) {
      this.formField = formField;

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      updateState(formField, isChecked);
    }
  }

  /**
   * 输入框字符改变监听
   */
  private class FieldTextWatcher implements TextWatcher {
    private final FormField formField;

    FieldTextWatcher(FormField formField) {
      this.formField = formField;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Runs the field's own check on the edited text after every change.
      updateState(formField, formField.validate(s));
    }
  }

  /**
   * 根据输入合法性更新表单合法性
   */
  private void updateState(FormField formField, boolean validity) {
    // Putting with the same view key overwrites that field's entry, so the map holds one result
    // per view.
    fieldStates.put(formField.getView(), validity);
    Collection<Boolean> states = fieldStates.values();
    // Without a callback the map still updates, but isValid is not recomputed until a callback is
    // set and another event arrives.
    if (validityCallback != null) {
      // Valid only if no entry is false; e.g. states {true, false} give false, and when the second
      // field turns true, {true, true} gives true and fires the callback once.
      boolean newValidity = !states.contains(false);
      if (newValidity != isValid) {
        isValid = newValidity;
        validityCallback.callback(isValid);
      }
    }
  }

  /**
   * 设置表单合法性变化的回调监听
   */
  public void setCallback(ValidityCallback callback) {
    // Setting a callback does not report the current state; the callback first hears of the form
    // at the next change that flips the result.
    this.validityCallback = callback;
  }

  /**
   * 表单回调接口
   */
  public interface ValidityCallback {
    void callback(boolean valid);
  }

  /**
   * 表单项
   */
  public interface FormField {
    boolean validate(CharSequence text);

    TextView getView();
  }

  /**
   * 表单项基类
   */
  abstract public static class BaseFormField implements FormField {
    private TextView view;

    BaseFormField(TextView view) {
      this.view = view;
    }

    @Override public TextView getView() {
      return view;
    }
  }

  /**
   * 判空验证表单项
   */
  public static class NotEmptyFormField extends BaseFormField {

    public NotEmptyFormField(TextView view) {
      super(view);
    }

    @Override public boolean validate(CharSequence text) {
      // Only null or zero-length text fails, so whitespace counts as content.
      return !TextUtils.isEmpty(text);
    }
  }

  /**
   * 判断复选框是否勾选表单项
   */
  public static class CheckBoxFormField extends BaseFormField {

    /**
     * Kept with its CheckBox type so validate can call isChecked without a cast.
     */
    CheckBox checkBox;

    public CheckBoxFormField(CheckBox checkBox) {
      super(checkBox);
      this.checkBox = checkBox;
    }

    @Override public boolean validate(CharSequence text) {
      return checkBox.isChecked();
    }

    @Override public TextView getView() {
      return this.checkBox;
    }
  }

  /**
   * 判断手机号码是否有效表单项
   */
  public static class PhoneFormField extends BaseFormField {
    /**
     * Needs 11 digits, a 1 followed by 3 to 9; validate matches the view's current text, not its
     * text argument.
     */
    private final String phonePattern = "[1][3456789]\\d{9}";

    public PhoneFormField(EditText view) {
      super(view);
    }

    @Override public boolean validate(CharSequence text) {
      return Pattern.matches(phonePattern, getView().getText());
    }
  }

}
