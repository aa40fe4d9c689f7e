/*
 * Collects feedback. The question types are loaded from the presenter and shown as tags. Submit
 * checks that a tag is chosen and the text is not empty, then sends one type id with the text. Tag
 * positions reported by the layout are indexes into feedbackTypes, so that list must stay the one
 * given to the adapter. A successful submit shows a toast and finishes.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.FeedbackContract;
import com.bravinia.vsdj.data.entities.FeedbackTypeEntity;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.user.validation.ToastErrorHandler;
import com.bravinia.vsdj.ui.user.validation.Validator;
import com.bravinia.vsdj.ui.user.widget.TitleBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseRequestActivity<FeedbackContract.Presenter> implements FeedbackContract.FeedbackView {
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.but_submit)
    Button mButSubmit;
    @BindView(R.id.fl_question_types)
    TagFlowLayout mFlQuestionTypes;

    /**
     * Null until showFeedbackTypes runs, then the same list the tag adapter displays.
     */
    private List<FeedbackTypeEntity.ListBean> feedbackTypes;

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBar.setTitle(this, R.string.user_feedback);
        presenter.loadFeedbackTypes();
        mButSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View v) {
        submitFeedback();
    }

    private void submitFeedback() {
        String content = mEtContent.getText().toString();
        Set<Integer> selectedList = mFlQuestionTypes.getSelectedList();
        // The selected-tag count is checked with the bound 1 and the content for emptiness;
        // sendFeedback runs only if both rules pass.
        Validator.of(new Validator.LengthRule(selectedList.size(), 1,
                getString(R.string.user_error_please_select_question_type))
                , new Validator.NotEmptyRule(content, getString(R.string.user_error_feedback_cannot_empty)))
                .validate(() -> sendFeedback(selectedList, content), new ToastErrorHandler(this));
    }

    private void sendFeedback(Set<Integer> selectedList, String content) {
        // Only one element of the set is sent: the id of the type at that tag position. With tags
        // 0 and 2 selected, the id of one of those types becomes typeId.
        int typeId = feedbackTypes.get(selectedList.iterator().next()).getId();
        presenter.submitFeedback(typeId, content);
    }

    @Override
    public void showFeedbackTypes(List<FeedbackTypeEntity.ListBean> data) {
        // Kept so sendFeedback can map a selected tag position back to its type entity.
        feedbackTypes = data;
        mFlQuestionTypes.setAdapter(new TagAdapter<FeedbackTypeEntity.ListBean>(data) {
            @Override
            public View getView(FlowLayout parent, int position, FeedbackTypeEntity.ListBean feedbackEntity) {
                // Each tag is a CheckBox labelled with the type's name and drawn with the
                // question-type selector.
                CheckBox checkBox = new CheckBox(parent.getContext());
                checkBox.setText(feedbackEntity.getName());
                checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.user_selector_question_type));
                checkBox.setCompoundDrawables(getResources().getDrawable(R.drawable.user_selector_question_type), null, null, null);
                checkBox.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.x8));
                return checkBox;
            }
        });
    }

    @Override
    public void onFeedbackSubmitted() {
        Toast.makeText(this, R.string.user_feedback_success, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_feedback;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.user_layout_title_bar;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }
}
