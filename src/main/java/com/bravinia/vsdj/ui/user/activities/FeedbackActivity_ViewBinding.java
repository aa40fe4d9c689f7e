/*
 * Binds FeedbackActivity's text field, submit button and tag layout by id, and clears them on
 * unbind. A missing view or wrong type throws at bind time. A repeat unbind throws because the
 * target is already null.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mButSubmit = Utils.findRequiredViewAsType(source, R.id.but_submit, "field 'mButSubmit'", Button.class);
    target.mFlQuestionTypes = Utils.findRequiredViewAsType(source, R.id.fl_question_types, "field 'mFlQuestionTypes'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mButSubmit = null;
    target.mFlQuestionTypes = null;
  }
}
