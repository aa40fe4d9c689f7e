/*
 * Shows one forecast. initData reads a series id from the launch intent and asks the presenter to
 * load it, and the presenter answers through showForecastDetails. That method fills the match
 * header, the reason text, the topic list, the author's profile and a row of labels. The follow
 * button's selected state is the only record of whether the user follows. A click sends the
 * opposite of that state to the presenter, and onForecastVoted flips the state and text once the
 * request succeeds.
 */
package com.bravinia.vsdj.ui.match.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.ForecastDetailsContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.data.entities.ForecastDetailsEntity;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.match.adapter.GuessItemAdapter;

import java.util.Arrays;
import java.util.List;

public class ForecastDetailsActivity extends BaseRequestActivity<ForecastDetailsContract.Presenter> implements ForecastDetailsContract.ForecastDetailsView {

    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.iv_avatar) ImageView mIvAvatar;
    @BindView(R.id.tv_follow) TextView mTvFollow;
    @BindView(R.id.iv_left_team) ImageView mIvLeftTeam;
    @BindView(R.id.tv_left_team) TextView mTvLeftTeam;
    @BindView(R.id.tv_username) TextView mTvUsername;
    @BindView(R.id.iv_right_team) ImageView mIvRightTeam;
    @BindView(R.id.tv_right_team) TextView mTvRightTeam;
    @BindView(R.id.tv_name_large) TextView mTvNameLarge;
    @BindView(R.id.tv_signature) TextView mTvSignature;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.ll_prediction_label) LinearLayout mLlPredictionLabel;
    @BindView(R.id.tv_recommended_reason) TextView mTvRecommendedReason;

    /**
     * Created in initData and handed to every follow request, so it must exist before the follow
     * button can be clicked.
     */
    private RequestContract.RequestView requestCallback;

    @Override
    protected int getContentLayoutId() {
        return R.layout.match_activity_guess_details;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.common_layout_title_bar;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra gives series id 0, which is still passed to the presenter.
        var seriesId = getIntent().getIntExtra("series_id", 0);
        requestCallback = new ProgressRequestCallback(this);
        presenter.loadForecastDetails(seriesId);
    }

    @Override
    public void showForecastDetails(ForecastDetailsEntity data) {
        //赛事信息
        List<ForecastDetailsEntity.TeamsBean> teamsBeans = data.getTeams();
        // Index 0 fills the left team and index 1 the right, so the list needs at least two
        // entries.
        GlideRequestFactory.requestsFor(mIvLeftTeam).load(teamsBeans.get(0).getLogo()).into(mIvLeftTeam);
        mTvLeftTeam.setText(teamsBeans.get(0).getName());
        GlideRequestFactory.requestsFor(mIvRightTeam).load(teamsBeans.get(1).getLogo()).into(mIvRightTeam);
        mTvRightTeam.setText(teamsBeans.get(1).getName());
        mTvName.setText(data.getLeague_name());
        mTvNameLarge.setText(data.getLeague_name());
        mTvDate.setText(DateFormatUtils.format(data.getCreate_time(), 3));
        //预测理由
        mTvRecommendedReason.setText(data.getContent());
        //竞猜主题信息
        mRecyclerView.setAdapter(new GuessItemAdapter(data.getTopic_data()));
        //用户信息
        mTvSignature.setText(data.getBio());
        // The selected state and the text set below must stay in step, because onForecastVoted
        // uses the selected state to pick the next text.
        mTvFollow.setSelected(data.isFollow());
        mTvUsername.setText(data.getNickname());
        addPredictionLabels(data.getDirection());
        GlideRequestFactory.requestsFor(mIvAvatar).load(data.getAvatar()).circleCrop().into(mIvAvatar);
        mTvFollow.setText(data.isFollow() ? R.string.match_cancel_follow : R.string.match_follow);
        //关注/取消关注
        var id = Integer.parseInt(data.getId());
        var uid = data.getUid();

        mTvFollow.setOnClickListener(v -> requestFollow(id,uid,v));
    }


    private void requestFollow(int id,int uid,View view){
        // Sends the inverse of the current selection: while selected (following) it asks for
        // false, while unselected for true; the button is left unchanged until onForecastVoted
        // runs.
        presenter.voteForecast(id, !mTvFollow.isSelected(), uid, requestCallback);
    }

    /**
     * 添加预测标签
     * @param direction 预测标签
     */
    private void addPredictionLabels(String direction) {
        if(!TextUtils.isEmpty(direction)){
            // Labels come from a comma list: "a,b" yields two labels, and split drops trailing
            // empty pieces, so "a,b," also yields two.
            var directions = direction.split(",");
            Arrays.stream(directions).forEach(str -> {
                // Inflated against the container without attaching, so it gets the LinearLayout's
                // layout params, then added explicitly on the next line.
                var label = LayoutInflater.from(this).inflate(R.layout.match_layout_prediction_label, mLlPredictionLabel, false);
                ((TextView)label).setText(str);
                mLlPredictionLabel.addView(label);
            });
        }
    }

    @Override
    public void onForecastVoted() {
        // Example: a button that was selected (following) before the vote becomes unselected, and
        // the next line shows match_follow.
        mTvFollow.setSelected(!mTvFollow.isSelected());
        mTvFollow.setText(mTvFollow.isSelected() ? R.string.match_cancel_follow : R.string.match_follow);
    }
}
