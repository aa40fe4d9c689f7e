/*
 * Builds the user's own page: two item lists and buttons, some of them behind a login check, plus
 * a header filled from user details. initData wires the lists and asks the presenter for details
 * only when UserPrefs reports a login; otherwise the header opens LoginActivity. The presenter
 * answers through showUserDetails, which fills the header and enables the logout, convert and
 * deposit controls. It also answers through onLoggedOut, which clears both sessions and moves to
 * login. Bus events and network retries reload the details.
 */
package com.bravinia.vsdj.ui.user.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.StatusBarUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.contracts.UserContract;
import com.bravinia.vsdj.data.entities.UserDetailsEntity;
import com.bravinia.vsdj.event.CancelEvent;
import com.bravinia.vsdj.event.LoginEvent;
import com.bravinia.vsdj.event.LogoutEvent;
import com.bravinia.vsdj.event.RefreshEvent;
import com.bravinia.vsdj.im.RongCloudManager;
import com.bravinia.vsdj.ui.WebActivity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.dialog.ConvertDialog;
import com.bravinia.vsdj.ui.user.activities.DepositCenterActivity;
import com.bravinia.vsdj.ui.user.activities.LoginActivity;
import com.bravinia.vsdj.ui.user.adapter.MineItemAdapter;
import com.bravinia.vsdj.ui.user.widget.LoginRequiredClickListener;
import com.bravinia.vsdj.ui.user.widget.ViewUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的
 */
public class MineFragment extends BaseRequestFragment<UserContract.Presenter>
    implements BaseQuickAdapter.OnItemClickListener, UserContract.UserView {
  // 头像
  @BindView(R.id.iv_user_portrait) ImageView mIvUserPortrait;
  @BindView(R.id.iv_member_mark) ImageView mIvMemberMark;
  @BindView(R.id.iv_deposit) ImageView mIvDeposit;
  @BindView(R.id.rl_user_details_head) View mRLUserDetailsHead;
  @BindView(R.id.ll_user_details) LinearLayout mLlUserDetails;
  // 昵称
  @BindView(R.id.tv_name) TextView mTvName;
  @BindView(R.id.tv_convert) TextView mTvConvert;
  // vs豆
  @BindView(R.id.tv_beans_number) TextView mTvBeansNumber;
  // 经验
  @BindView(R.id.tv_epx_number) TextView mTvEpxNumber;
  @BindView(R.id.tv_diamond_number) TextView mTvDiamondNumber;
  @BindView(R.id.tv_level) TextView mTvLevel;
  @BindView(R.id.pb_level) ProgressBar pbLevel;
  // 未登录提示
  @BindView(R.id.tv_login) TextView mTvLogin;
  // 个人中心
  @BindView(R.id.rlv_mine_center) RecyclerView rlvMineCenter;
  @BindView(R.id.rlv_setting) RecyclerView rlvSetting;
  @BindView(R.id.but_logout) Button mButLogout;
  @BindView(R.id.but_about_us) Button mButAboutUs;

  public static MineFragment newInstance() {
    return new MineFragment();
  }

  /**
   * Applies the status bar style to the activity on every first show, but pads the header for the
   * status bar only when binding is true.
   */
  @Override protected void onFirstShow(Activity activity, boolean binding) {
    StatusBarUtils.applyStatusBar(activity);
    if (binding) {
      StatusBarUtils.addStatusBarPadding(mRLUserDetailsHead);
    }
  }

  @Override protected void initData(Bundle savedInstanceState) {
    MineItemAdapter mineAdapter = MineItemAdapter.createDefault();
    // Both lists and the deposit icon route their clicks through LoginRequiredClickListener, which
    // is given this fragment's onItemClick or a method reference as the handler. The about-us
    // button is attached directly, without it.
    mineAdapter.setOnItemClickListener(new LoginRequiredClickListener(this));
    rlvMineCenter.setAdapter(mineAdapter);
    mIvDeposit.setOnClickListener(new LoginRequiredClickListener(this::openDepositCenter));
    mButAboutUs.setOnClickListener(this::openAboutUs);

    MineItemAdapter settingAdapter = MineItemAdapter.createForUser();
    settingAdapter.setOnItemClickListener(new LoginRequiredClickListener(this));
    rlvSetting.setAdapter(settingAdapter);
    // Details are requested only for a logged-in user. A guest's header instead opens the login
    // screen, and showUserDetails removes that click again later.
    if (UserPrefs.getInstance().isLoggedIn()) {
      presenter.loadUserDetails();
    } else {
      mRLUserDetailsHead.setOnClickListener(this::openLogin);
    }
  }

  private void openDepositCenter(View view) {
    navigateTo(DepositCenterActivity.class);
  }

  /**
   * Opens the about page in WebActivity, passing its address under the params_url extra.
   */
  private void openAboutUs(View view) {
    startActivity(new Intent(view.getContext(), WebActivity.class).putExtra("params_url",
        "http://api.app.example/index/article/article?classify_id=1"));
  }

  private void openLogin(View view) {
    startActivity(new Intent(view.getContext(), LoginActivity.class));
  }

  /**
   * Each row maps to an activity through the adapter's getActivityClass. The diamond count passed
   * as an extra is whatever text the view currently holds: the value from the last showUserDetails
   * call, or the layout's initial text before that.
   */
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    startActivity(new Intent(view.getContext(), ((MineItemAdapter) adapter).getActivityClass(position))
        .putExtra("DIAMOND_NUMBER", mTvDiamondNumber.getText().toString()));
  }

  /**
   * Fills the header from userinfo. For example, level 5 is shown as "Lv5", and the progress bar
   * runs from 0 up to next_growup, filled to over_growup.
   */
  @Override public void showUserDetails(UserDetailsEntity userDetails) {
    UserDetailsEntity.UserinfoBean entity = userDetails.getUserinfo();
    mTvName.setText(entity.getNickname());
    mTvLevel.setText(String.format("Lv%s", entity.getLevel()));
    mTvBeansNumber.setText(entity.getCoin());
    mTvDiamondNumber.setText(entity.getDiamond());
    mTvEpxNumber.setText(String.valueOf(entity.getGrowup()));
    pbLevel.setMax(entity.getNext_growup());
    pbLevel.setProgress(entity.getOver_growup());

    GlideRequestFactory.requestsFor(this)
        .load(entity.getAvatar())
        .circleCrop()
        .into(mIvUserPortrait);

    UserDetailsEntity.MemberInfoBean memberInfo = userDetails.getMember_info();
    // With no member info, the mark keeps its previous state. Status 3 selects the annual member
    // icon, and any other status selects the normal member icon.
    if (memberInfo != null) {
      int status = memberInfo.getStatus();
      mIvMemberMark.setVisibility(View.VISIBLE);
      mIvMemberMark.setImageResource(status == 3 ? R.drawable.common_ic_annual_member : R.drawable.common_ic_member);
    }
    // Switches the header to the logged-in state: it hides the login hint, drops the header's
    // login click, shows the logout button, the details block and the deposit icon, and binds
    // convert and logout.
    mTvLogin.setVisibility(View.GONE);
    mRLUserDetailsHead.setOnClickListener(null);
    ViewUtils.show(mButLogout, mLlUserDetails, mIvDeposit);
    // The lambda captures this entity, so the convert dialog opens with the diamond value from the
    // latest showUserDetails call.
    mTvConvert.setOnClickListener(view -> showConvertDialog(entity, view));
    mButLogout.setOnClickListener(this::showLogoutConfirm);
  }

  private static void showConvertDialog(UserDetailsEntity.UserinfoBean entity, View view) {
    new ConvertDialog(view.getContext(), entity.getDiamond()).show();
  }

  /**
   * Logout reaches the presenter only after the user confirms; cancel only dismisses the dialog.
   */
  private void showLogoutConfirm(View v) {
    new AlertDialog.Builder(v.getContext()).setMessage("确定要退出登录?")
        .setPositiveButton(R.string.common_confirm, this::logoutConfirmed).setNegativeButton(R.string.common_cancel, MineFragment::dismissDialog)
        .show();
  }

  private void logoutConfirmed(DialogInterface dialog, int which) {
    presenter.logout();
  }

  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /**
   * Logs out of the RongCloud session and the local prefs, then calls finish on what
   * navigateTo(LoginActivity.class) returns.
   */
  @Override public void onLoggedOut() {
    RongCloudManager.getInstance().logout();
    UserPrefs.getInstance().logout();
    navigateTo(LoginActivity.class).finish();
  }

  @Override protected int getLayoutId() {
    return R.layout.user_fragment_mine;
  }

  @Override public void onAnewRequestNetwork() {
    presenter.loadUserDetails();
  }

  /**
   * Every one of these event types simply triggers a fresh details load; they sit alongside
   * usesEventBus returning true.
   */
  @Subscribe public void onEvent(CancelEvent event) {
    presenter.loadUserDetails();
  }

  @Subscribe public void onEvent(LogoutEvent event) {
    presenter.loadUserDetails();
  }

  @Subscribe public void onEvent(LoginEvent event) {
    presenter.loadUserDetails();
  }

  @Subscribe public void onEvent(RefreshEvent event) {
    presenter.loadUserDetails();
  }

  @Override protected boolean usesEventBus() {
    return true;
  }
}
