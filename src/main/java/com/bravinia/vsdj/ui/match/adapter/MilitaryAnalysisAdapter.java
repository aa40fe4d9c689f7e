/*
 * Fills one row per MilitaryAnalysisModel with a title, left and right record texts, and a
 * ProgressComparedView set from the model's max, left and right values.
 */
package com.bravinia.vsdj.ui.match.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.MilitaryAnalysisModel;
import com.bravinia.vsdj.weiget.ProgressComparedView;

import java.util.List;

public class MilitaryAnalysisAdapter extends BaseQuickAdapter<MilitaryAnalysisModel, BaseViewHolder> {

    public MilitaryAnalysisAdapter() {
        super(R.layout.match_item_military_analysis);
    }

    public MilitaryAnalysisAdapter(List<MilitaryAnalysisModel> list) {
        super(R.layout.match_item_military_analysis, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MilitaryAnalysisModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MilitaryAnalysisModel item) {
        helper.setText(R.id.tv_left_record, item.getLeftText())
                .setText(R.id.tv_right_record, item.getRightText())
                .setText(R.id.tv_record_number, item.getTitle());
        ProgressComparedView view = helper.getView(R.id.progress_compared);
        // The values are cast to int, dropping any fractional part, so 2.9 draws as 2. Unlike in
        // MatchEndScoreContrastAdapter, the max comes from the model rather than from the sum of
        // both sides.
        view.setMax((int) item.getMax());
        view.setLeftRight((int) item.getLeft(), (int) item.getRight());
    }
}
