/*
 * Shows a row of player avatars in which one is selected. bindItem draws a 2dp accent border on
 * the avatar at selectedPosition and none on the others. A tap on another avatar moves the
 * selection, calls the registered ItemClickListener and redraws the old and new rows.
 * selectedPosition starts at 0, so the first avatar is marked before any tap.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.DensityUtils;
import com.veldanor.lib_common_module.widget.CircleImageView;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.MatchReplayScoreEntity;

public class MatchTalentAdapter extends BaseQuickAdapter<MatchReplayScoreEntity.ListBean.TeamPlayerBean, BaseViewHolder> {
    private int selectedPosition = 0;
    /**
     * Only used inside onItemClick, to remember which row to redraw after the selection moves.
     */
    private int previousPosition = 0;
    private ItemClickListener listener;

    public MatchTalentAdapter() {
        super(R.layout.match_item_talent);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchReplayScoreEntity.ListBean.TeamPlayerBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MatchReplayScoreEntity.ListBean.TeamPlayerBean item) {

        if (selectedPosition == helper.getAdapterPosition()) {
            ((CircleImageView) helper.getView(R.id.iv_player_avatar)).setBorderColor(helper.itemView.getResources().getColor(R.color.common_colorAccent));
            ((CircleImageView) helper.getView(R.id.iv_player_avatar)).setBorderWidth(DensityUtils.dpToPx(2));
        } else {
            ((CircleImageView) helper.getView(R.id.iv_player_avatar)).setBorderColor(0);
            ((CircleImageView) helper.getView(R.id.iv_player_avatar)).setBorderWidth(0);
        }

        // The URL last loaded is kept as a view tag. Rebinding the same avatar, for example after
        // notifyItemChanged only to change the border, therefore does not start a new load.
        if (!item.getPlayer_avatar().equals(helper.getView(R.id.iv_player_avatar).getTag(R.id.iv_player_avatar))) {
            GlideRequestFactory.requestsFor(helper.getView(R.id.iv_player_avatar)).load(item.getPlayer_avatar()).applyDefaultOptions().into((CircleImageView) helper.getView(R.id.iv_player_avatar));
            helper.getView(R.id.iv_player_avatar).setTag(R.id.iv_player_avatar, item.getPlayer_avatar());
        }

        helper.getView(R.id.iv_player_avatar).setOnClickListener(v -> onItemClick(helper, item, v));
    }

    private void onItemClick(BaseViewHolder helper, MatchReplayScoreEntity.ListBean.TeamPlayerBean item, View v) {
        // With no listener registered, taps do nothing at all, not even moving the selection. A
        // tap on the already selected avatar also returns early.
        if (listener != null) {
            if (selectedPosition == helper.getAdapterPosition()) {
                return;
            }
            previousPosition = selectedPosition;
            selectedPosition = helper.getAdapterPosition();
            listener.onClick(item);
            notifyItemChanged(helper.getAdapterPosition());
            notifyItemChanged(previousPosition);
        }
    }

    public void setOnClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onClick(MatchReplayScoreEntity.ListBean.TeamPlayerBean item);
    }
}
