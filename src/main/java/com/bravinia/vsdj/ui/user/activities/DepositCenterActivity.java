/*
 * Lists deposit amounts and starts a WeChat order for the one tapped. initData asks the presenter
 * for the amounts, which come back through onDepositAmountsLoaded into the adapter. A click passes
 * the tapped entity's id to createWeChatOrder. The payment outcome arrives as a CountEvent, and
 * only a count of 0 posts a RefreshEvent and closes the screen.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.event.CountEvent;
import com.bravinia.vsdj.event.RefreshEvent;
import com.bravinia.vsdj.contracts.DepositContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.data.entities.DepositAmountEntity;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.user.adapter.DepositListAdapter;
import com.bravinia.vsdj.ui.user.widget.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 充值中心
 */
public class DepositCenterActivity extends BaseRequestActivity<DepositContract.Presenter>
        implements BaseQuickAdapter.OnItemClickListener, DepositContract.DepositView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private DepositListAdapter depositAdapter;
    /**
     * Built with the activity itself when the instance is constructed, and passed along with each
     * order request.
     */
    private RequestContract.RequestView requestCallback = new ProgressRequestCallback(this);

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBar.setTitle(this, R.string.user_deposit_center);
        depositAdapter = new DepositListAdapter();
        depositAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(depositAdapter);
        presenter.loadDepositAmounts();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, so the entity is the one in the tapped
        // row.
        DepositAmountEntity entity = depositAdapter.getItem(position);
        presenter.createWeChatOrder(entity.getId(), 1, requestCallback);

    }


    @Override
    public void onDepositAmountsLoaded(List<DepositAmountEntity> data) {
        // Each load replaces the whole list.
        depositAdapter.setNewData(data);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.common_layout_recycler_view;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.user_layout_title_bar;
    }

    /**
     * WeChat Pay's answer: paid (0) has the user's balance reloaded and leaves the screen; a
     * cancelled or failed payment changes nothing.
     */
    @Subscribe
    public void wxPayEvent(CountEvent event) {
        if (event.getCount() == 0) {
            EventBus.getDefault().post(new RefreshEvent());
            finish();
        }
    }
}
