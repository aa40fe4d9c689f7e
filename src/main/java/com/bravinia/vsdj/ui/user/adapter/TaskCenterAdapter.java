/*
 * Shows a task list grouped under collapsible headers, choosing each row's layout and controls by
 * its item type. bindTask casts each item by type and fills the shared task fields through
 * bindTaskItem. It then switches the icons or the action button for that type. Header rows wire
 * their collapse icon to onCollapseClick, which calls the adapter's expand or collapse to show or
 * hide that group's tasks below it.
 */
package com.bravinia.vsdj.ui.user.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.TaskGroupModel;

public class TaskCenterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    public TaskCenterAdapter() {
        // No initial list is passed; data is supplied later.
        super(null);
        // 1: group header, 2: task with entry/state icons, 3: task with action button
        addItemType(1, R.layout.user_item_task_title);
        addItemType(2, R.layout.user_item_task);
        // Types 2 and 3 share one layout, so each bind sets the visibility of tv_action, iv_entry
        // and iv_state itself; otherwise a recycled view could keep the other type's state.
        addItemType(3, R.layout.user_item_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindTask(helper, item);
    }

    protected void bindTask(BaseViewHolder helper, MultiItemEntity item) {
        // Type 1 items must be TaskGroupModel and types 2 and 3 must be TaskGroupModel.TaskModel,
        // or the cast throws. Any other type binds nothing.
        switch (item.getItemType()) {
            case 1:
                bindTaskHeader(helper, (TaskGroupModel) item);
                break;
            case 2:
                TaskGroupModel.TaskModel model = (TaskGroupModel.TaskModel) item;
                bindTaskItem(helper, model);
                helper.setVisible(R.id.tv_action, false)
                        .setVisible(R.id.iv_entry, !model.isComplete())
                        .setVisible(R.id.iv_state, model.isComplete());
                break;
            case 3:
                TaskGroupModel.TaskModel actionTask = (TaskGroupModel.TaskModel) item;
                bindTaskItem(helper, actionTask);
                // A completed action task shows the completed label on a disabled button.
                // Otherwise the button shows the task's own action text and stays enabled.
                helper.setVisible(R.id.iv_state, false)
                        .setVisible(R.id.iv_entry, false)
                        .setText(R.id.tv_action, actionTask.isComplete() ? R.string.user_completed : actionTask.getActionTextRes())
                        .setEnabled(R.id.tv_action, !actionTask.isComplete());
                break;
        }
    }

    private void bindTaskItem(BaseViewHolder helper, TaskGroupModel.TaskModel model) {
        // The counter shows target first, then progress: target 5 and progress 2 give
        // "Title(5/2)". Both reward numbers get a leading plus sign.
        helper.setImageResource(R.id.iv_icon, model.getIconRes())
        .setText(R.id.tv_title, model.getTitle() + "(" + model.getTarget() + "/" + model.getProgress() + ")")
        .setText(R.id.tv_beans_number, "+" + model.getRewardPoints())
        .setText(R.id.tv_exp_number, "+" + model.getRewardExp());
    }

    private void bindTaskHeader(BaseViewHolder helper, final TaskGroupModel item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setImageResource(R.id.iv_collapse, !item.isExpanded() ? R.drawable.user_ic_expand : R.drawable.user_ic_collapse);
        // The listener is reset on every bind. The position is read from the holder at click time
        // because expanding or collapsing an earlier group shifts this header's position.
        helper.getView(R.id.iv_collapse).setOnClickListener(v -> onCollapseClick(item, helper, v));
    }

    private void onCollapseClick(TaskGroupModel item, BaseViewHolder holder, View v) {
        if (item.isExpanded()) {
            collapse(holder.getAdapterPosition());
        } else {
            expand(holder.getAdapterPosition());
        }
    }
}
