/*
 * Shows cover thumbnails with a subtitle, each marked or unmarked by its visible flag.
 * selectPosition moves the mark to one item and refreshes the whole list.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.CoverItemModel;

import java.util.List;

public class PlaybackAdapter extends BaseQuickAdapter<CoverItemModel, BaseViewHolder> {

    public PlaybackAdapter() {
        super(R.layout.match_item_small_playback);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoverItemModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CoverItemModel item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        GlideRequestFactory.requestsFor(imageView).load(item.getCoverImage()).applyRoundedCornerOptions().into(imageView);
        // setGone shows a view when its flag is true, so a visible item shows view_video_live and
        // hides iv_video_stop, and any other item shows the reverse.
        helper.setText(R.id.tv_info, item.getSubtitle())
                .setGone(R.id.view_video_live, item.isVisible())
                .setGone(R.id.iv_video_stop, !item.isVisible());
    }

    public void selectPosition(int position) {
        List<CoverItemModel> data = getData();
        // An empty list returns early. Otherwise position must be a valid index, or get throws.
        if (data.isEmpty()) return;
        for (CoverItemModel item : data) {
            item.setVisible(false);
        }
        data.get(position).setVisible(true);
        notifyDataSetChanged();
    }
}
