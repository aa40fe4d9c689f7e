/*
 * ButterKnife binding for the league grid fragment. It assigns the recycler view to the fragment
 * on construction and clears it on unbind. unbind also drops the target and throws when the
 * bindings are already cleared.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class ElectricCompetitionFragment_ViewBinding implements Unbinder {
    private ElectricCompetitionFragment target;

    public ElectricCompetitionFragment_ViewBinding(ElectricCompetitionFragment target, View source) {
        this.target = target;

        // Throws if the layout has no RecyclerView with this id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ElectricCompetitionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the field so the fragment holds no reference to the destroyed view.
        target.mRecyclerView = null;
    }
}
