/*
 * Static helpers for text inputs: setting text with the cursor at its end, and switching a
 * password field between hidden and shown from a check box.
 */
package com.bravinia.vsdj.ui.user.widget;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * 输入相关工具类
 */

public class InputHelper {

  private InputHelper() {
  }

  /**
   * 设置输入框内容，并将光标跳转到文案最末尾
   */
  public static void setTextAndMoveCursor(String text, EditText editText) {
    // The cursor is moved only for non-empty text; null or empty text is set as given and
    // setSelection is skipped.
    if (!TextUtils.isEmpty(text)) {
      editText.setText(text);
      editText.setSelection(text.length());
    } else {
      editText.setText(text);
    }
  }

  /**
   * 开关是否显示密码功能绑定
   */
  public static void bindPasswordToggle(CheckBox checkBox, EditText editText) {
    checkBox.setOnCheckedChangeListener((view, checked) -> onPasswordToggle(editText, view, checked));
  }

  private static void onPasswordToggle(EditText editText, CompoundButton b, boolean checked) {
    setPasswordVisible(checked, editText);
  }

  /**
   * 修改密码是否可见
   */
  public static void setPasswordVisible(boolean visible, EditText editText) {
    // The variation is combined with TYPE_CLASS_TEXT, e.g. visible gives TYPE_CLASS_TEXT |
    // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD.
    editText.setInputType((visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        : InputType.TYPE_TEXT_VARIATION_PASSWORD)
        | InputType.TYPE_CLASS_TEXT);
    // Setting the same text again after the type change puts the cursor back at its end.
    InputHelper.setTextAndMoveCursor(editText.getText().toString(), editText);
  }

}
