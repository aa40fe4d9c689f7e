/*
 * Butter Knife view binding for LiveRoomDetailsActivity. The constructor looks up each annotated
 * view by id in the source view, casts it to the field's type and stores it in the activity. It
 * also wires the send button's clicks to onSendClicked. unbind reverses this by nulling every
 * bound field and removing the click listener. It may be called only once per binding.
 */
package com.bravinia.vsdj.ui.match.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;

public class LiveRoomDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private LiveRoomDetailsActivity target;

    /**
     * Kept so unbind can remove the click listener from the send button.
     */
    private View sendView;

    public LiveRoomDetailsActivity_ViewBinding(final LiveRoomDetailsActivity target, View source) {
        this.target = target;

        // The quoted description names the field and is used in the library's error when the id is
        // missing or the view has the wrong type.
        target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'mVideoContainer'", FrameLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTeamLeftScore = Utils.findRequiredViewAsType(source, R.id.team_left_score, "field 'mTeamLeftScore'", TextView.class);
        target.mTeamRightScore = Utils.findRequiredViewAsType(source, R.id.team_right_score, "field 'mTeamRightScore'", TextView.class);
        target.mTeamScore = Utils.findRequiredViewAsType(source, R.id.team_score, "field 'mTeamScore'", LinearLayout.class);
        target.mAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mAction'", ImageView.class);
        target.mIvLeftTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_left_team_logo, "field 'mIvLeftTeamLogo'", ImageView.class);
        target.mIvRightTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_right_team_logo, "field 'mIvRightTeamLogo'", ImageView.class);
        target.mCollapseActionView = Utils.findRequiredViewAsType(source, R.id.collapseActionView, "field 'mCollapseActionView'", CollapsingToolbarLayout.class);
        target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.content_comment, "field 'mCommentLayout'", ViewGroup.class);
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
        View view;
        // The send button is looked up once for both the field and the click handler, then cast to
        // Button separately.
        view = Utils.findRequiredView(source, R.id.send, "field 'mSendMessageButton' and method 'onSendClicked'");
        target.mSendMessageButton = Utils.castView(view, R.id.send, "field 'mSendMessageButton'", Button.class);
        sendView = view;
        // DebouncingOnClickListener drops clicks that follow too closely after one it has just
        // handled, then forwards the rest to onSendClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LiveRoomDetailsActivity target = this.target;
        // A second unbind fails here instead of touching already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoContainer = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mAppBarLayout = null;
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTeamLeftScore = null;
        target.mTeamRightScore = null;
        target.mTeamScore = null;
        target.mAction = null;
        target.mIvLeftTeamLogo = null;
        target.mIvRightTeamLogo = null;
        target.mCollapseActionView = null;
        target.mCommentLayout = null;
        target.mEdit = null;
        target.mSendMessageButton = null;

        // Removing the listener stops a late click from calling onSendClicked after the fields
        // were nulled.
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
