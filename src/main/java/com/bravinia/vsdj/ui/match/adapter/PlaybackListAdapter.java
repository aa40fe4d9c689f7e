/*
 * Binds a playback list that mixes two row kinds, chosen by each model's item type. Type 1 rows
 * are section headers that show only a name. Type 0 rows show a name plus a rounded cover image
 * loaded through GlideRequestFactory, and they register the cover as a child click target. The
 * adapter is built with no list and receives its data later.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.PlaybackModel;
import com.bravinia.vsdj.ui.news.adapter.MyBaseViewHolder;

public class PlaybackListAdapter extends BaseMultiItemQuickAdapter<PlaybackModel, PlaybackListAdapter.PlaybackViewHolder> {

    public PlaybackListAdapter() {
        // No initial list is given; the two addItemType calls map item type 0 and 1 to their
        // layouts.
        super(null);
        addItemType(0, R.layout.match_item_playback);
        addItemType(1, R.layout.match_item_playback_section);
    }

    @Override
    protected void convert(PlaybackViewHolder helper, PlaybackModel item) {
        bindPlayback(helper, item);
    }

    protected void bindPlayback(PlaybackViewHolder holder, PlaybackModel model) {
        holder.item = model;
        // The holder's view type is the item type mapped in the constructor. For any other type,
        // only holder.item is set and no views are bound.
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.name, holder.item.getName());
                break;
            case 0:
                holder.setText(R.id.name, holder.item.getName());
                ImageView cover = holder.getView(R.id.cover);
                GlideRequestFactory.requestsFor(cover.getContext())
                    .load(holder.item.getImage())
                    .applyRoundedCornerOptions()
                    .into(cover);
                // Taps on the cover reach the adapter's item-child click listener, not the row
                // click listener.
                holder.addOnClickListener(R.id.cover);
                break;
        }
    }

    /**
     * Holder whose item field is replaced with the current model on every bind.
     */
    class PlaybackViewHolder extends MyBaseViewHolder<PlaybackModel> {
        public PlaybackViewHolder(View itemView) {
            super(itemView);
        }
    }
}
