/*
 * Binds betting rows for two list styles fixed at creation. viewType 1 uses match_item_gambling
 * and loads the league logo. Any other value uses match_item_league_gambling, and 2 also shows the
 * two team names. bindBetting fills the shared texts, lays the first two options out as left and
 * right choices and highlights the one matching the result id. updateBet swaps a changed entity
 * into the backing list by bet id and refreshes only that row.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.GamblingListEntity;

import java.util.List;

/**
 * 比赛、赛事竞猜列表
 *
 */
public class GamblingAdapter extends BaseQuickAdapter<GamblingListEntity, BaseViewHolder> {
    /**
     * Set once in the constructor and read by bindBetting to pick which extra views to fill.
     */
    private int viewType;

    /**
     * The only way to construct the adapter, so the layout always follows viewType.
     */
    public static GamblingAdapter createForType(int viewType) {
        return new GamblingAdapter(viewType == 1 ? R.layout.match_item_gambling : R.layout.match_item_league_gambling,viewType);
    }

    private GamblingAdapter(int layoutResId,int viewType) {
        super(layoutResId);
        this.viewType = viewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, GamblingListEntity item) {
        bindBetting(helper, item);
    }


    // 数据绑定
    protected void bindBetting(BaseViewHolder helper, GamblingListEntity bean){
        List<GamblingListEntity.OptionsBean> options = bean.getOptions();
        Resources resources = helper.itemView.getResources();
        String tvOddsPlaceholder = resources.getString(R.string.match_placeholder_odds);
        String tvDeadlinePlaceholder = resources.getString(R.string.match_placeholder_deadline);
        helper.setText(R.id.tv_name, bean.getLeague_title())
            .setText(R.id.tv_title, bean.getTitle())
            .setText(R.id.tv_betting_number, bean.getBet_user_num() + "人投注 " + bean.getBet_amount())
                .setText(R.id.tv_deadline, String.format(tvDeadlinePlaceholder, DateFormatUtils.formatTime(bean.getEnd_time(), 1)));
        // A non-empty option list needs at least two entries, since index 1 is read without a
        // check.
        if (!options.isEmpty()){
            helper.setText(R.id.tv_left_team, options.get(0).getName())
                .setTextColor(R.id.tv_left_team_odds, Color.parseColor("#666666"))
                .setTextColor(R.id.tv_left_team, resources.getColor(R.color.common_colorTextPrimary))
                .setText(R.id.tv_left_team_odds, String.format(tvOddsPlaceholder,options.get(0).getOdds()))
                .setText(R.id.tv_right_team, options.get(1).getName())
                .setTextColor(R.id.tv_right_team, resources.getColor(R.color.common_colorTextPrimary))
                .setText(R.id.tv_right_team_odds, String.format(tvOddsPlaceholder,options.get(1).getOdds()))
                .setTextColor(R.id.tv_right_team_odds, Color.parseColor("#666666"))
                .addOnClickListener(R.id.ll_left_tame, R.id.ll_right_tame);
            // Selection and colours go back to the unselected state on every bind, because a
            // recycled row may still show an earlier item's highlight.
            helper.getView(R.id.ll_left_tame).setSelected(false);
            helper.getView(R.id.ll_right_tame).setSelected(false);
            String gambleResultId = bean.getResult_id();
            // When result_id equals the first option's bet_item_id, the left block is selected and
            // its texts turn white. Otherwise the second option is tried, and an id matching
            // neither leaves both unselected.
            if (!TextUtils.isEmpty(gambleResultId)){
                if (gambleResultId.equals(options.get(0).getBet_item_id())){
                    helper.getView(R.id.ll_left_tame).setSelected(true);
                    helper.setTextColor(R.id.tv_left_team_odds, Color.parseColor("#FFFFFF")).setTextColor(R.id.tv_left_team, Color.parseColor("#FFFFFF"));
                }else if (gambleResultId.equals(options.get(1).getBet_item_id())){
                    helper.getView(R.id.ll_right_tame).setSelected(true);
                    helper.setTextColor(R.id.tv_right_team_odds, Color.parseColor("#FFFFFF")).setTextColor(R.id.tv_right_team, Color.parseColor("#FFFFFF"));
                }
            }
        }
        if (viewType == 1){
            ImageView imageView = helper.getView(R.id.iv_avatar);
            GlideRequestFactory.requestsFor(imageView)
                    .load(bean.getLeague_logo())
                    .into(imageView);
        } else if (viewType == 2) {
            helper.setText(R.id.tv_team_name,bean.getTeams_a() + " vs " + bean.getTeams_b());
        }
    }

    public void updateBet(GamblingListEntity item) {
        List<GamblingListEntity> data = this.getData();
        // The linear search stops at the first item with an equal bet id. An exception inside,
        // such as a null bet id, is printed and ends the loop.
        try {
            for (int i = 0; i < data.size(); i++) {
                // 前台做局部更新
                if (data.get(i).getBet_id().equals(item.getBet_id())) {
                    // The new object replaces the old one at the same index, and notifyItemChanged
                    // redraws just that position. If no item has the id, nothing changes.
                    data.remove(i);
                    data.add(i,item);
                    GamblingAdapter.this.notifyItemChanged(i);
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
