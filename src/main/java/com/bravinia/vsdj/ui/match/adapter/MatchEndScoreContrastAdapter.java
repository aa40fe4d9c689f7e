/*
 * Fills one comparison row per MatchStatModel: a type label, a ProgressComparedView sized to the
 * two bar values, and two numbers whose colours mark the larger side. The number text is a
 * percentage for one type and value plus detail for every other type.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.MatchStatModel;
import com.bravinia.vsdj.weiget.ProgressComparedView;

public class MatchEndScoreContrastAdapter extends BaseQuickAdapter<MatchStatModel, BaseViewHolder> {
    public MatchEndScoreContrastAdapter() {
        super(R.layout.match_item_end_score_contrast);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchStatModel item) {
        bindItem(helper,item);
    }


    protected void bindItem(BaseViewHolder helper, MatchStatModel item) {
        helper.setText(R.id.tv_score_type,item.getType());

        ProgressComparedView view=helper.getView(R.id.progress_compared);
        // The bar spans the sum of both sides. For example, bars of 3 and 7 give max 10, so the
        // two parts fill the whole bar. The view draws its first value to the right of centre.
        view.setMax(item.getRightBar()+item.getLeftBar());
        view.setLeftRight(item.getRightBar(),item.getLeftBar());

        // Both values are parsed as doubles, so they must be numeric strings or this throws. Only
        // a strictly larger left value gets the primary colour on the left; a tie such as 5 vs 5
        // highlights the right side.
        if(Double.valueOf(item.getLeftValue())>Double.valueOf(item.getRightValue())){
            ((TextView)helper.getView(R.id.tv_left_num)).setTextColor(helper.itemView.getResources().getColor(R.color.common_colorTextPrimary));
            ((TextView)helper.getView(R.id.tv_right_num)).setTextColor(helper.itemView.getResources().getColor(R.color.match_score_contrast));
        }else {
            ((TextView)helper.getView(R.id.tv_left_num)).setTextColor(helper.itemView.getResources().getColor(R.color.match_score_contrast));
            ((TextView)helper.getView(R.id.tv_right_num)).setTextColor(helper.itemView.getResources().getColor(R.color.common_colorTextPrimary));
        }

        // For this one type each value just gets a percent sign, so a left value of 60 shows as
        // 60%.
        if(item.getType().equals("参团率")){
            helper.setText(R.id.tv_left_num,item.getLeftValue()+"%");
            helper.setText(R.id.tv_right_num,item.getRightValue()+"%");
        }else {
            // The two sides mirror each other: the left shows value then detail, the right shows
            // detail then value.
            helper.setText(R.id.tv_left_num,item.getLeftValue()+item.getLeftDetail());
            helper.setText(R.id.tv_right_num,item.getRightDetail()+item.getRightValue());
        }
    }
}
