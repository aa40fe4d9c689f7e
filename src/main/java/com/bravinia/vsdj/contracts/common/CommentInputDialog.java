/*
 * Shows a bottom popup with a text field and a send button for posting a comment or a reply, and
 * serves as the comment view of its own CommentContract.Presenter. The constructor attaches the
 * presenter to this dialog and builds the popup, whose initializer, bindViews, wires the field and
 * the send button. A send click trims the text and submits it with the target ids held in fields.
 * The presenter's loading, failure and completion callbacks go to a ProgressRequestCallback. When
 * a comment has loaded, the popup closes, the field clears and the optional listener receives the
 * comment.
 */
package com.bravinia.vsdj.contracts.common;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.veldanor.lib_common_module.popup.CustomPopupWindow;
import com.veldanor.lib_common_module.utils.SoftKeyboardUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.CommentContract;
import com.bravinia.vsdj.data.entities.CommentEntity;

/**
 * 评论回复对话框
 *
 */

public class CommentInputDialog implements CommentContract.CommentView {

    private Activity activity;
    /**
     * Null when the one-argument constructor is used, and then loaded comments are not passed on.
     */
    private CommentContract.CommentView listener;
    private CustomPopupWindow inputDialog;

    /**
     * The target ids sent with each submission all stay 0 until setTarget or setReplyTarget
     * assigns them. parentId and uid keep their last values when setTarget is called again.
     */
    private int infoId;
    private int classifyId;
    private int parentId;
    private int uid;

    private EditText editText;


    private CommentContract.Presenter presenter;
    private ProgressRequestCallback progressCallback;

    public CommentInputDialog(Activity activity) {
        this(null, activity);
    }

    public CommentInputDialog(CommentContract.CommentView listener, Activity activity) {
        this.activity = activity;
        this.listener = listener;

        this.presenter = new CommentContract.Presenter();
        // The presenter reports back to this dialog, which hands progress to progressCallback and
        // results to listener.
        this.presenter.attach(this);
        this.progressCallback = new ProgressRequestCallback(this.activity);

        initDialog();
    }

    private void initDialog() {
        inputDialog = CustomPopupWindow.builder()
                .setContentView(CustomPopupWindow.inflate(activity, R.layout.news_include_input_light))
                .setPopupViewInitializer(this::bindViews)
                .setOutsideTouchable(true)
                .setBackgroundDimmed(false)
                .setAnimationStyle(R.style.common_AnimBottom)
                .build();
        inputDialog.setFocusable(true);
        inputDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        inputDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    private void bindViews(View v) {
        editText = v.findViewById(R.id.edit);
        ImageView send = v.findViewById(R.id.send);
        send.setOnClickListener(this::onSendClicked);
    }

    private void onSendClicked(View v) {
        // Example: "  nice  " is submitted as "nice".
        String text = editText.getText().toString().trim();
        presenter.submitComment(text, infoId, classifyId, uid, parentId);
    }

    /**
     * 设置评论源
     *
     * @param infoId     资讯id
     * @param classifyId 资讯分类id
     */
    public void setTarget(int infoId, int classifyId) {
        this.infoId = infoId;
        this.classifyId = classifyId;
    }

    @Override
    public void onCommentLoaded(CommentEntity comment) {
        progressCallback.complete();
        inputDialog.dismiss();
        // Clearing the field readies it for the next show(). The reply hint set by setReplyTarget
        // stays.
        editText.setText(null);
        if (listener != null) {
            listener.onCommentLoaded(comment);
        }
    }

    /**
     * 设置被回复人目标
     *
     * @param parentId 父评论id
     * @param uid      评论人uid
     * @param userName 被回复人名称
     */
    public void setReplyTarget(int parentId, int uid, String userName) {
        this.parentId = parentId;
        this.uid = uid;
        // Writes to editText, so it relies on bindViews having run for the popup view.
        editText.setHint("回复@" + userName);
    }

    @Override
    public void showLoading() {
        this.progressCallback.showLoading();
    }

    @Override
    public void failure(Throwable e) {
        this.progressCallback.failure(e);
    }

    @Override
    public void complete() {
        this.progressCallback.complete();
    }

    public void show() {
        inputDialog.show();
        // Opens the soft keyboard on the edit field each time the popup is shown.
        SoftKeyboardUtils.showKeyboard(activity, editText);
    }

    public void dismiss() {
        this.inputDialog.dismiss();
    }
}
