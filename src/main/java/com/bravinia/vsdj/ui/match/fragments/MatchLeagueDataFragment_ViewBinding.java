/*
 * Looks up each bound view of MatchLeagueDataFragment in the inflated layout and assigns it to the
 * matching fragment field, then clears all ten fields in unbind. The constructor must run before
 * the fragment touches any of these fields, and unbind may run only once per binding.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.weiget.EnhanceRadioGroup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MatchLeagueDataFragment_ViewBinding implements Unbinder {
    private MatchLeagueDataFragment fragment;

    public MatchLeagueDataFragment_ViewBinding(MatchLeagueDataFragment fragment, View view) {
        this.fragment = fragment;
        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // has a different class, so layout changes must keep every id and type listed here.
        fragment.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        fragment.mTvPosition = Utils.findRequiredViewAsType(view, R.id.tv_position, "field 'mTvPosition'", TextView.class);
        fragment.mRadioGroup = Utils.findRequiredViewAsType(view, R.id.radio_group, "field 'mRadioGroup'", EnhanceRadioGroup.class);
        fragment.mTvFrequency = Utils.findRequiredViewAsType(view, R.id.tv_frequency, "field 'mTvFrequency'", TextView.class);
        fragment.mIvMoreDown = Utils.findRequiredViewAsType(view, R.id.iv_more_down, "field 'mIvMoreDown'", ImageView.class);
        fragment.mTvContestant = Utils.findRequiredViewAsType(view, R.id.tv_contestant, "field 'mTvContestant'", TextView.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mRadioGroupType = Utils.findRequiredViewAsType(view, R.id.radio_group_type, "field 'mRadioGroupType'", EnhanceRadioGroup.class);
        // The contestant layout is looked up as a plain View, so only its presence is checked, not
        // its class.
        fragment.mLayoutContestant = Utils.findRequiredView(view, R.id.layout_contestant, "field 'mLayoutContestant'");
        fragment.mSmartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MatchLeagueDataFragment target = this.fragment;
        // A null target means unbind has already run, and a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields makes any later unbind call hit the check
        // above.
        this.fragment = null;

        target.mTvTitle = null;
        target.mTvPosition = null;
        target.mRadioGroup = null;
        target.mTvFrequency = null;
        target.mIvMoreDown = null;
        target.mTvContestant = null;
        target.mRecyclerView = null;
        target.mRadioGroupType = null;
        target.mLayoutContestant = null;
        target.mSmartRefreshLayout = null;
    }
}
