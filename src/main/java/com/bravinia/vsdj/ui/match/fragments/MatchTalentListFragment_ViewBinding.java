/*
 * Connects the views in the talent list fragment's layout to that fragment's fields, and later
 * clears them. The constructor looks up each view by id under the given root view, casts it to the
 * field's type and stores it in the fragment. unbind is the reverse: it sets the same fields to
 * null and drops the fragment reference. The constructor has to run first, and unbind may run only
 * once; a second call throws.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldanor.lib_common_module.widget.CircleImageView;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.weiget.EconomicComparisonView;
import com.bravinia.vsdj.weiget.OutfitViewGroup;

public class MatchTalentListFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were filled in. It is null after unbind, and that is how a
     * repeated unbind is detected.
     */
    private MatchTalentListFragment fragment;

    /**
     * `view` must be the root that contains every id below. Butter Knife's findRequiredViewAsType
     * throws if an id is missing or its view has the wrong type, and the quoted "field '...'" text
     * names the field in that error.
     */
    public MatchTalentListFragment_ViewBinding(MatchTalentListFragment fragment, View view) {
        this.fragment = fragment;
        fragment.mIvLeftTeamLogo = Utils.findRequiredViewAsType(view, R.id.iv_left_team_logo, "field 'mIvLeftTeamLogo'", ImageView.class);
        fragment.mTvLeftTeamName = Utils.findRequiredViewAsType(view, R.id.tv_left_team_name, "field 'mTvLeftTeamName'", TextView.class);
        // Each side of the header binds its own kill count. The left-side and right-side views are
        // separate fields, so each side must be filled in on its own.
        fragment.mTvLeftTeamKillNum = Utils.findRequiredViewAsType(view, R.id.tv_left_team_kill_num, "field 'mTvLeftTeamKillNum'", TextView.class);
        fragment.mTvRightTeamKillNum = Utils.findRequiredViewAsType(view, R.id.tv_right_team_kill_num, "field 'mTvRightTeamKillNum'", TextView.class);
        fragment.mIvRightTeamLogo = Utils.findRequiredViewAsType(view, R.id.iv_right_team_logo, "field 'mIvRightTeamLogo'", ImageView.class);
        fragment.mTvRightTeamName = Utils.findRequiredViewAsType(view, R.id.tv_right_team_name, "field 'mTvRightTeamName'", TextView.class);
        fragment.mTvLeftTeamMoney = Utils.findRequiredViewAsType(view, R.id.tv_left_team_money, "field 'mTvLeftTeamMoney'", TextView.class);
        fragment.mTvMatchTime = Utils.findRequiredViewAsType(view, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
        fragment.mTvRightTeamMoney = Utils.findRequiredViewAsType(view, R.id.tv_right_team_money, "field 'mTvRightTeamMoney'", TextView.class);
        // This is a project widget class, so the layout must declare this exact type at this id or
        // the cast fails.
        fragment.mComparisonView = Utils.findRequiredViewAsType(view, R.id.economic_comparison, "field 'mComparisonView'", EconomicComparisonView.class);
        fragment.mTvLeftBigDragons = Utils.findRequiredViewAsType(view, R.id.tv_left_big_dragons, "field 'mTvLeftBigDragons'", TextView.class);
        fragment.mTvLeftSmallDragons = Utils.findRequiredViewAsType(view, R.id.tv_left_small_dragons, "field 'mTvLeftSmallDragons'", TextView.class);
        fragment.mTvLeftPagoda = Utils.findRequiredViewAsType(view, R.id.tv_left_pagoda, "field 'mTvLeftPagoda'", TextView.class);
        fragment.mTvRightPagoda = Utils.findRequiredViewAsType(view, R.id.tv_right_pagoda, "field 'mTvRightPagoda'", TextView.class);
        fragment.mTvRightSmallDragons = Utils.findRequiredViewAsType(view, R.id.tv_right_small_dragons, "field 'mTvRightSmallDragons'", TextView.class);
        fragment.mTvRightBigDragons = Utils.findRequiredViewAsType(view, R.id.tv_right_big_dragons, "field 'mTvRightBigDragons'", TextView.class);
        // The top and bottom logos are separate views from the left and right header logos, even
        // though all four show team logos.
        fragment.mIvTopTeamLogo = Utils.findRequiredViewAsType(view, R.id.iv_top_team_logo, "field 'mIvTopTeamLogo'", ImageView.class);
        fragment.mIvBottomTeamLogo = Utils.findRequiredViewAsType(view, R.id.iv_bottom_team_logo, "field 'mIvBottomTeamLogo'", ImageView.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The player avatar must be a CircleImageView in the layout, not a plain ImageView, or the
        // cast fails.
        fragment.mIvPlayerAvatar = Utils.findRequiredViewAsType(view, R.id.iv_player_avatar, "field 'mIvPlayerAvatar'", CircleImageView.class);
        fragment.mTvPlayerName = Utils.findRequiredViewAsType(view, R.id.tv_player_name, "field 'mTvPlayerName'", TextView.class);
        fragment.mTvHeroName = Utils.findRequiredViewAsType(view, R.id.tv_hero_name, "field 'mTvHeroName'", TextView.class);
        fragment.mIvHeroAvatar = Utils.findRequiredViewAsType(view, R.id.iv_hero_avatar, "field 'mIvHeroAvatar'", ImageView.class);
        fragment.mOutfitViewGroup = Utils.findRequiredViewAsType(view, R.id.outfit_view, "field 'mOutfitViewGroup'", OutfitViewGroup.class);
    }

    /**
     * Drops the fragment's references to every view bound in the constructor.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        MatchTalentListFragment matchTalentListFragment = this.fragment;
        if (matchTalentListFragment == null) {
            // Reached on a second unbind, because the first call already set the fragment
            // reference to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any later call fails the check above.
        this.fragment = null;
        // The nulled fields match the constructor's list one for one. A field added to the
        // constructor has to be added here too, or it keeps its view after unbind.
        matchTalentListFragment.mIvLeftTeamLogo = null;
        matchTalentListFragment.mTvLeftTeamName = null;
        matchTalentListFragment.mTvLeftTeamKillNum = null;
        matchTalentListFragment.mTvRightTeamKillNum = null;
        matchTalentListFragment.mIvRightTeamLogo = null;
        matchTalentListFragment.mTvRightTeamName = null;
        matchTalentListFragment.mTvLeftTeamMoney = null;
        matchTalentListFragment.mTvMatchTime = null;
        matchTalentListFragment.mTvRightTeamMoney = null;
        matchTalentListFragment.mComparisonView = null;
        matchTalentListFragment.mTvLeftBigDragons = null;
        matchTalentListFragment.mTvLeftSmallDragons = null;
        matchTalentListFragment.mTvLeftPagoda = null;
        matchTalentListFragment.mTvRightPagoda = null;
        matchTalentListFragment.mTvRightSmallDragons = null;
        matchTalentListFragment.mTvRightBigDragons = null;
        matchTalentListFragment.mIvTopTeamLogo = null;
        matchTalentListFragment.mIvBottomTeamLogo = null;
        matchTalentListFragment.mRecyclerView = null;
        matchTalentListFragment.mIvPlayerAvatar = null;
        matchTalentListFragment.mTvPlayerName = null;
        matchTalentListFragment.mTvHeroName = null;
        matchTalentListFragment.mIvHeroAvatar = null;
        matchTalentListFragment.mOutfitViewGroup = null;
    }
}
