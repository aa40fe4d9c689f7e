/*
 * Sets visibility on any number of views at once; hide uses GONE, so hidden views also give up
 * their layout space.
 */
package com.bravinia.vsdj.ui.user.widget;

import android.view.View;

/**
 * 视图操作工具类
 */
public class ViewUtils {

  /**
   * 显示View
   */
  public static void show(View... views) {
    for (View view : views) {
      view.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 隐藏View
   */
  public static void hide(View... views) {
    for (View view : views) {
      view.setVisibility(View.GONE);
    }
  }
}
