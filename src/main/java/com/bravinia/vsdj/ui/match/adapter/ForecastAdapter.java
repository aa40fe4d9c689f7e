/*
 * Binds forecast rows: the poster's nickname and avatar, the topic titles joined into one line, an
 * optional return-rate block and a row of direction labels built at bind time. bindForecast fills
 * the fixed views and then calls bindDirectionLabels, which rebuilds the label container for each
 * bind.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.ForecastListEntity;

import java.util.List;

/**
 * 预测列表适配器
 */
public class ForecastAdapter extends BaseQuickAdapter<ForecastListEntity.DataBean, BaseViewHolder> {

    public ForecastAdapter() {
        super(R.layout.match_item_prediction);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForecastListEntity.DataBean item) {
        bindForecast(helper, item);
    }

    protected void bindForecast(BaseViewHolder helper, ForecastListEntity.DataBean bean) {
        ForecastListEntity.DataBean.ReturnAwardRateBean returnAwardRate = bean.getReturn_award_rate();
        // The rate and title are set only when a return-rate object exists. Otherwise ll_award is
        // hidden below, so any older text left in it is not visible.
        if (returnAwardRate != null) {
            helper.setText(R.id.tv_percentage, returnAwardRate.getRate())
                    .setText(R.id.tv_week_return, returnAwardRate.getTitle());
        }
        // Topic titles are joined with " | ", so ["A", "B"] shows as "A | B".
        helper.setText(R.id.tv_username, bean.getNickname())
                .setText(R.id.tv_topic_title, TextUtils.join(" | ", bean.getTopic_title()))
                .setVisible(R.id.ll_award, returnAwardRate != null);

        // 头像
        ImageView imageView = helper.getView(R.id.iv_avatar);
        GlideRequestFactory.requestsFor(imageView)
                .load(bean.getAvatar())
                .centerCrop()
                .into(imageView);
        // 标签
        bindDirectionLabels(helper, bean.getDirection());
    }

    /**
     * 绑定标签
     * @param helper 容器
     * @param labels 内容
     */
    private void bindDirectionLabels(BaseViewHolder helper, List<String> labels){
        LinearLayout labelLayout = helper.getView(R.id.ll_prediction_label);
        // Rows are recycled, so labels added for a previous item are removed before the new ones
        // go in.
        labelLayout.removeAllViews();

        for (String label : labels) {
            // Each label is inflated without attaching and then added once below. An empty list
            // leaves the container empty.
            TextView view = (TextView) LayoutInflater.from(helper.itemView.getContext())
                        .inflate(R.layout.match_layout_prediction_label, labelLayout, false);
            view.setText(label);
            view.setTextColor(Color.parseColor("#FDB250"));
            view.setBackgroundResource(R.drawable.match_shape_forecast_label);
            labelLayout.addView(view);
        }
    }
}
