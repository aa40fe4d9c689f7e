/*
 * Binds all seventeen views of a MineFragment by id from the given root view and clears them again
 * in unbind(). Each lookup names its field, so a missing or wrongly typed view fails with a
 * message that points at that field. unbind() works only once: it detaches target first, then
 * nulls every field.
 */
package com.bravinia.vsdj.ui.user.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * All lookups run in the constructor, so every field is set as soon as this binding exists. The
   * lookups are independent of each other, so their order does not matter.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.pbLevel = Utils.findRequiredViewAsType(source, R.id.pb_level, "field 'pbLevel'", ProgressBar.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvConvert = Utils.findRequiredViewAsType(source, R.id.tv_convert, "field 'mTvConvert'", TextView.class);
    target.mIvDeposit = Utils.findRequiredViewAsType(source, R.id.iv_deposit, "field 'mIvDeposit'", ImageView.class);
    target.rlvSetting = Utils.findRequiredViewAsType(source, R.id.rlv_setting, "field 'rlvSetting'", RecyclerView.class);
    target.mButLogout = Utils.findRequiredViewAsType(source, R.id.but_logout, "field 'mButLogout'", Button.class);
    target.mButAboutUs = Utils.findRequiredViewAsType(source, R.id.but_about_us, "field 'mButAboutUs'", Button.class);
    target.mTvEpxNumber = Utils.findRequiredViewAsType(source, R.id.tv_epx_number, "field 'mTvEpxNumber'", TextView.class);
    target.mIvMemberMark = Utils.findRequiredViewAsType(source, R.id.iv_member_mark, "field 'mIvMemberMark'", ImageView.class);
    target.rlvMineCenter = Utils.findRequiredViewAsType(source, R.id.rlv_mine_center, "field 'rlvMineCenter'", RecyclerView.class);
    target.mTvBeansNumber = Utils.findRequiredViewAsType(source, R.id.tv_beans_number, "field 'mTvBeansNumber'", TextView.class);
    target.mLlUserDetails = Utils.findRequiredViewAsType(source, R.id.ll_user_details, "field 'mLlUserDetails'", LinearLayout.class);
    target.mIvUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_user_portrait, "field 'mIvUserPortrait'", ImageView.class);
    target.mTvDiamondNumber = Utils.findRequiredViewAsType(source, R.id.tv_diamond_number, "field 'mTvDiamondNumber'", TextView.class);
    // The header field is declared as a plain View, so it uses findRequiredView, which does no
    // type cast.
    target.mRLUserDetailsHead = Utils.findRequiredView(source, R.id.rl_user_details_head, "field 'mRLUserDetailsHead'");
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment keeps no references to these views past unbind.
    // Code that touches them afterwards sees null.
    target.mTvName = null;
    target.pbLevel = null;
    target.mTvLogin = null;
    target.mTvLevel = null;
    target.mTvConvert = null;
    target.mIvDeposit = null;
    target.rlvSetting = null;
    target.mButLogout = null;
    target.mButAboutUs = null;
    target.mTvEpxNumber = null;
    target.mIvMemberMark = null;
    target.rlvMineCenter = null;
    target.mTvBeansNumber = null;
    target.mLlUserDetails = null;
    target.mIvUserPortrait = null;
    target.mTvDiamondNumber = null;
    target.mRLUserDetailsHead = null;
  }
}
