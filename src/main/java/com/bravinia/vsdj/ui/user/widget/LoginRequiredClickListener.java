/*
 * Wraps either a view click listener or an adapter item click listener, so the wrapped action runs
 * only when UserPrefs reports a logged-in user. Otherwise it opens LoginActivity from the clicked
 * view's Context. Each constructor fills only one of the two fields, so an instance must be
 * registered for the kind of click it wraps.
 */
package com.bravinia.vsdj.ui.user.widget;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.ui.user.activities.LoginActivity;

/**
 * 需要登录后方可使用的功能的点击事件绑定
 */

public class LoginRequiredClickListener implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

  private View.OnClickListener mListener;
  private BaseQuickAdapter.OnItemClickListener itemClickListener;

  public LoginRequiredClickListener(View.OnClickListener listener) {
    this.mListener = listener;
  }

  public LoginRequiredClickListener(BaseQuickAdapter.OnItemClickListener listener) {
    this.itemClickListener = listener;
  }

  @Override public void onClick(View v) {
    // Login state is read at click time, so a login finished in LoginActivity takes effect on the
    // next click.
    if (UserPrefs.getInstance().isLoggedIn()) {
      mListener.onClick(v);
    } else {
      v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
    }
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (UserPrefs.getInstance().isLoggedIn()) {
      itemClickListener.onItemClick(adapter, view, position);
    } else {
      view.getContext().startActivity(new Intent(view.getContext(), LoginActivity.class));
    }
  }
}
