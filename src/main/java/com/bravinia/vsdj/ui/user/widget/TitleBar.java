/*
 * Binds the title bar views inside an Activity: it sets the title from a string resource and makes
 * the back icon call onBackPressed. The register variant also fills tv_register and makes it open
 * RegisterActivity. Both methods expect the Activity's layout to contain the ids they look up.
 */
package com.bravinia.vsdj.ui.user.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.ui.user.activities.RegisterActivity;

public class TitleBar {
  /**
   * title must be a string resource id, because setText(int) resolves it as one.
   */
  public static void setTitle(Activity activity, int title) {
    ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
    activity
        .findViewById(R.id.iv_backtrack)
        .setOnClickListener(v -> TitleBar.onBackClick(activity, v));
  }

  private static void onBackClick(Activity activity, View view) {
    activity.onBackPressed();
  }

  public static void setTitleAndRegister(Activity activity, int title, int register) {
    ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
    TextView registerView = activity.findViewById(R.id.tv_register);
    activity
        .findViewById(R.id.iv_backtrack)
        .setOnClickListener(v -> TitleBar.onRegisterBack(activity, v));
    registerView.setText(register);
    // Starts registration on top of the current Activity without finishing it, so back returns
    // here.
    registerView.setOnClickListener(v -> TitleBar.openRegister(activity, v));
  }

  private static void onRegisterBack(Activity activity, View view) {
    activity.onBackPressed();
  }

  private static void openRegister(Activity activity, View view) {
    activity.startActivity(new Intent(activity, RegisterActivity.class));
  }
}
