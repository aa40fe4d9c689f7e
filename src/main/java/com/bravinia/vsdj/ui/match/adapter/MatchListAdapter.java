/*
 * Binds a mixed match list in which each MatchListItemModel picks its layout by getItemType. Types
 * 1, 2 and 3 share a BO count, a time and a nested team list from bindCommon; types 4 and 5 are
 * date rows; type 6 is a half-width card with two teams and their logos. Areas registered with
 * addOnClickListener report to the adapter's child click listener. setSubscribed and updateItem
 * find a row by id in the data list and refresh only that position.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.veldanor.lib_common_module.utils.DensityUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.MatchListItemModel;
import com.bravinia.vsdj.model.TeamModel;

import java.util.Date;
import java.util.List;

public class MatchListAdapter extends BaseMultiItemQuickAdapter<MatchListItemModel, BaseViewHolder> {

    public MatchListAdapter() {
        // No initial list is passed, so rows arrive later through the base adapter's data methods.
        // Each call below maps one getItemType value to its layout.
        super(null);
        addItemType(2, R.layout.match_item_list_over);
        addItemType(1, R.layout.match_item_list_live);
        addItemType(3, R.layout.match_item_list_wait);
        addItemType(4, R.layout.match_item_list_date);
        addItemType(5, R.layout.match_item_list_no_date_today);
        addItemType(6, R.layout.match_news_recommend_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchListItemModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MatchListItemModel item) {
        ImageView imageView;
        switch (item.getItemType()) {
            case 1:
                bindCommon(helper, item).addOnClickListener(R.id.layout_live);
                imageView = helper.getView(R.id.iv_video_live);
                GlideRequestFactory.requestsFor(imageView).load(item.getDisplayImageUrl()).applyRoundedCornerOptions().into(imageView);
                break;
            // Every state-dependent view is set in both directions, so a recycled holder never
            // keeps another row's icon, label or enabled flag. Once subscribed, the label view is
            // disabled, while the click stays registered on layout_subscribe.
            case 3:
                bindCommon(helper, item).setImageResource(R.id.iv_subscribed, item.isSubscribe() ?
                        R.drawable.match_ic_booked : R.drawable.match_ic_reserve)
                        .setText(R.id.tv_subscribed, item.isSubscribe() ? "已预约" : "预约直播")
                        .setEnabled(R.id.tv_subscribed, !item.isSubscribe())
                        .addOnClickListener(R.id.layout_subscribe);
                break;
            case 2:
                bindCommon(helper, item);
                break;
            case 4:
                // getDate must be a string of digits: it is parsed with Integer.parseInt for the
                // weekday, and a non-numeric value throws NumberFormatException.
                helper.setText(R.id.tv_date, DateFormatUtils.formatTime(item.getDate(), 4))
                        .setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_week, DateFormatUtils.weekdayName(Integer.parseInt(item.getDate())));
                break;
            case 5:
                // Shows the current device time, not anything stored on the item.
                helper.setText(R.id.tv_date, DateFormatUtils.formatMillis(new Date().getTime(), 4));
                break;
            case 6:
                ViewGroup.LayoutParams lp = helper.getView(R.id.constraint_root).getLayoutParams();
                // Card width is half of the screen width left after 48dp. For example, a
                // 1080px-wide screen where 48dp is 144px gives (1080 - 144) / 2 = 468px; integer
                // division drops an odd pixel.
                int width = (helper.itemView.getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(48)) / 2;
                lp.width = width;
                helper.getView(R.id.constraint_root).setLayoutParams(lp);
                helper.setText(R.id.tv_match_name, item.getTitle());
                // Index 0 is the left team and index 1 the right, so getTeams must hold at least
                // two entries.
                TeamModel teamLeft = item.getTeams().get(0);
                TeamModel teamRight = item.getTeams().get(1);
                helper.setText(R.id.tv_left_name, teamLeft.getName())
                        .setText(R.id.tv_right_name, teamRight.getName())
                        .setText(R.id.tv_match_score, teamLeft.getScore() + " : " + teamRight.getScore())
                        .setText(R.id.tv_match_time, "BO" + item.getBo() + "  " +
                                DateFormatUtils.formatTime(item.getBettingInfo(), 1));
                GlideRequestFactory.requestsFor(helper.itemView.getContext()).load(teamLeft.getLogo())
                        .applyDefaultOptions().into((ImageView) helper.getView(R.id.iv_left_avatar));
                GlideRequestFactory.requestsFor(helper.itemView.getContext()).load(teamRight.getLogo())
                        .applyDefaultOptions().into((ImageView) helper.getView(R.id.iv_right_avatar));
                break;
            default:
                break;
        }
    }

    /**
     * 比赛进行中、已结束与未开始共有部分
     */
    private BaseViewHolder bindCommon(BaseViewHolder helper, MatchListItemModel item) {
        helper.setText(R.id.tv_bo, "BO" + item.getBo())
                .setText(R.id.tv_end_date, DateFormatUtils.formatTime(item.getBettingInfo(), 6));
        // A new TeamAdapter is made on each bind with the row's team list and item type, so the
        // nested list's binding can differ by type.
        RecyclerView rvTeam = helper.getView(R.id.rv_team);
        TeamAdapter teamAdapter = new TeamAdapter(item.getTeams(), item.getItemType());
        rvTeam.setAdapter(teamAdapter);
        // Touches on the nested list are handed to the row's itemView. When itemView's
        // onTouchEvent returns true, the listener reports the event as consumed and the
        // RecyclerView's own touch handling is skipped.
        rvTeam.setOnTouchListener((v, event) -> dispatchTouch(helper, v, event));
        return helper;
    }


    private static boolean dispatchTouch(BaseViewHolder helper, View v, MotionEvent event) {
        return helper.itemView.onTouchEvent(event);
    }

    /**
     * Stops at the first row with this id, changes its flag in place and redraws just that row. If
     * no id matches, nothing changes.
     */
    public void setSubscribed(boolean subscribed, int id) {
        List<MatchListItemModel> data = getData();
        for (int i = 0; i < data.size(); i++) {
            MatchListItemModel itemModel = data.get(i);
            if (itemModel.getId() == id) {
                itemModel.setSubscribe(subscribed);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void updateItem(MatchListItemModel bean) {
        List<MatchListItemModel> data = getData();
        for (int i = 0; i < data.size(); i++) {
            MatchListItemModel itemModel = data.get(i);
            if(itemModel.getId() == bean.getId()){
                // The model object is swapped at the same index rather than edited, so anything
                // still holding the old object keeps the earlier values.
                data.remove(i);
                data.add(i, bean);
                notifyItemChanged(i);
                break;
            }
        }
    }
}
