/*
 * Shows Validator error messages as short toasts, using the Context given at construction.
 */
package com.bravinia.vsdj.ui.user.validation;

import android.content.Context;
import android.widget.Toast;

public class ToastErrorHandler implements Validator.ErrorCallback {

  private final Context context;

  public ToastErrorHandler(Context context) {
    this.context = context;
  }

  @Override
  public void showError(CharSequence msg) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
  }
}
