/*
 * Shows the task list in a RecyclerView and routes a tapped task to the screen or dialog for its
 * event type. initData reads the diamond count from the launch intent, installs the adapter and
 * click listener, then asks the presenter for tasks. The presenter answers through showTasks,
 * which replaces the adapter's data and expands every group. Taps on rows other than group rows
 * are read as task models and dispatched by their event type.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.event.MessageEvent;
import com.bravinia.vsdj.event.ResetEvent;
import com.bravinia.vsdj.contracts.TaskContract;
import com.bravinia.vsdj.model.TaskGroupModel;
import com.bravinia.vsdj.ui.MainActivity;
import com.bravinia.vsdj.ui.dialog.ConvertDialog;
import com.bravinia.vsdj.ui.dialog.ShareDialog;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.user.widget.TitleBar;
import com.bravinia.vsdj.ui.user.adapter.TaskCenterAdapter;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class TaskCenterActivity extends BaseRequestActivity<TaskContract.Presenter>
        implements BaseQuickAdapter.OnItemClickListener, TaskContract.TaskView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private TaskCenterAdapter mAdapter;

    /**
     * Diamond count passed in the launch intent under DIAMOND_NUMBER. It is null when the extra is
     * absent and is handed unchanged to the convert dialog for event type 11.
     */
    private String mDiamondNumber;

    @Override
    protected int getContentLayoutId() {
        return R.layout.common_layout_recycler_view;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDiamondNumber = getIntent().getStringExtra("DIAMOND_NUMBER");
        TitleBar.setTitle(this, R.string.user_task_center);
        mAdapter = new TaskCenterAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
        // Tasks are requested only after the adapter exists, so the presenter's later showTasks
        // call has an adapter to fill.
        presenter.loadTasks();
    }

    @Override
    public void showTasks(List<MultiItemEntity> tasks) {
        mAdapter.setNewData(tasks);
        // Runs after setNewData because expansion works on the data just set; without it the
        // groups would show collapsed with their tasks hidden.
        mAdapter.expandAll();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity entity = mAdapter.getItem(position);
        // Item type 1 marks a group row, and tapping it does nothing; every other row is cast to
        // TaskModel.
        if (entity.getItemType() != 1) {
            TaskGroupModel.TaskModel task = (TaskGroupModel.TaskModel) entity;
            // Event types 1 to 5 open the main screen on its news tab and 6 opens a share dialog.
            // Types 7, 8 and 12 open the match tab, 9 opens member benefits, 10 the deposit center
            // and 11 the convert dialog. Any other value is ignored.
            switch (task.getEventType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    startActivity(MainActivity.createLaunchIntent(this, "NEWS_FRAGMENT"));
                    break;
                case 6:
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.show(new ShareDialog.ShareParams("VS8电竞邀你体验", "https://download.example/app",
                            "快来下载吧", "https://download.example/app_icon/120"));
                    break;
                case 7:
                case 8:
                case 12:
                    startActivity(MainActivity.createLaunchIntent(this, "MATCH_FRAGMENT"));
                    break;
                case 9:
                    navigateTo(MemberBenefitsActivity.class);
                    break;
                case 10:
                    navigateTo(DepositCenterActivity.class);
                    break;
                case 11:
                    ConvertDialog dialog = new ConvertDialog(view.getContext(), mDiamondNumber);
                    dialog.show();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    @Subscribe
    public void event(ResetEvent event) {
    }

    @Subscribe
    public void event(MessageEvent event) {
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.common_layout_title_bar;
    }
}
