/*
 * Shows a reorderable list of games, each with a logo, a name and a drag button. The adapter
 * starts with no data and extends the library's draggable adapter, so moves during a drag are
 * handled by the parent class.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.GameTypeEntity;

/**
 * 游戏列表适配器
 */
public class GameListAdapter extends BaseItemDraggableAdapter<GameTypeEntity, BaseViewHolder> {

    public GameListAdapter() {
        super(R.layout.match_item_game, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameTypeEntity item) {
        bindGame(helper, item);
    }

    // 数据绑定
    protected void bindGame(BaseViewHolder helper, GameTypeEntity bean){
        ImageView imageView = helper.getView(R.id.iv_game_logo);
        GlideRequestFactory.requestsFor(imageView)
                .load(bean.getGame_logo())
                .centerCrop()
                .into(imageView);
        helper.setText(R.id.tv_game_name, bean.getName());
        // The drag button is registered as a child click, so taps on it go to the adapter's
        // item-child click listener rather than the row click.
        helper.addOnClickListener(R.id.ib_game_drag);
    }

    /**
     * 拖动过程中的回调，交由父类处理
     * @param source 被拖动的项
     * @param target 目标项
     */
    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        super.onItemDragMoving(source, target);
    }
}
