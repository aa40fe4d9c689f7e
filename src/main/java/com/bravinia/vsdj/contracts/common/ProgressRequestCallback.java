/*
 * Shows a modal progress dialog with a fixed message while a request runs. It closes the dialog on
 * hide, completion or failure, and on failure it also toasts the exception message.
 */
package com.bravinia.vsdj.contracts.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.bravinia.vsdj.contracts.RequestContract;

/**
 * 请求回调帮助类
 *
 */

public class ProgressRequestCallback implements RequestContract.RequestView {

    private Context context;
    private CharSequence message;
    /**
     * Created by the first showLoading and reused by later calls, so each callback has at most one
     * dialog.
     */
    private ProgressDialog progressDialog;

    public ProgressRequestCallback(Context context) {
        this(context, "请求中...");
    }

    public ProgressRequestCallback(Context context, CharSequence message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            // The title is null, so the dialog shows only the message, which is "请求中..." unless
            // the two-argument constructor supplies another.
            progressDialog = ProgressDialog.show(context, null, message);
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        dismiss();
    }

    @Override
    public void failure(Throwable e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void complete() {
        dismiss();
    }

    private void dismiss() {
        // The null check covers complete or failure arriving before any showLoading. The isShowing
        // check skips a dialog that is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
