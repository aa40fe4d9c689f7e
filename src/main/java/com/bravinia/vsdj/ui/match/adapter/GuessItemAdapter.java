/*
 * Binds the guessing topics of a forecast detail, each shown as a title with two choices and their
 * odds. The list is supplied at construction.
 */
package com.bravinia.vsdj.ui.match.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.ForecastDetailsEntity;

import java.util.List;

/**
 * 预测详情竞猜内容
 */

public class GuessItemAdapter extends BaseQuickAdapter<ForecastDetailsEntity.TopicDataBean,BaseViewHolder> {
    public GuessItemAdapter(List<ForecastDetailsEntity.TopicDataBean> data) {
        super(R.layout.match_item_guess, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForecastDetailsEntity.TopicDataBean item) {
        bindGuess(helper,item);
    }

    // 数据绑定
    protected void bindGuess(BaseViewHolder helper, ForecastDetailsEntity.TopicDataBean bean){
        // Every topic needs at least two bet options: the first fills the left side and the second
        // the right, and any further options are not shown. Both odds pass through the
        // match_placeholder_odds format string.
        List<ForecastDetailsEntity.TopicDataBean.BetOptionsBean> betOptions = bean.getBet_options();
        String tvOddsPlaceholder = helper.itemView.getResources().getString(R.string.match_placeholder_odds);
        helper.setText(R.id.tv_name, bean.getTitle())
                .setText(R.id.tv_left_team, betOptions.get(0).getName())
                .setText(R.id.tv_left_team_odds, String.format(tvOddsPlaceholder,betOptions.get(0).getOdd()))
                .setText(R.id.tv_right_team, betOptions.get(1).getName())
                .setText(R.id.tv_right_team_odds, String.format(tvOddsPlaceholder,betOptions.get(1).getOdd()));
    }
}
