/*
 * Loads the task list and turns it into a two-level list for a multi-item adapter: group entries
 * that hold task rows as sub-items. buildTaskItems fills a daily group and an "other" group from
 * the two arrays in the response, passing 2 as the last argument for daily rows and 3 for the
 * others. A group is added only when its array has entries, so the result holds zero, one or two
 * groups.
 */
package com.bravinia.vsdj.contracts;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.TaskListEntity;
import com.bravinia.vsdj.model.TaskGroupModel;
import com.bravinia.vsdj.data.rx.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表。
 */
public interface TaskContract {


    interface TaskView extends RequestContract.RequestView {
        void showTasks(List<MultiItemEntity> list);
    }

    class Presenter extends RequestContract.Presenter<TaskView> {

        public void loadTasks() {
            ApiClient.getInstance()
                    .getTaskList()
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity<TaskListEntity>>(this) {

                        @Override
                        public void onSuccess(BasicResponseEntity<TaskListEntity> entity) {
                            Presenter.this.view.showTasks(Presenter.this.buildTaskItems(entity.getData()));
                        }
                    });
        }

        /**
         * Each event_type is parsed with Integer.parseInt, so a non-numeric value throws
         * NumberFormatException inside onSuccess. A null array fails in its loop.
         */
        private List<MultiItemEntity> buildTaskItems(TaskListEntity entity) {

            List<MultiItemEntity> res = new ArrayList<>();


            TaskGroupModel taskGroup = new TaskGroupModel("每日任务", 1);
            List<TaskListEntity.DailyTaskBean> dailyTasks = entity.getDaily_task();
            for (TaskListEntity.DailyTaskBean o : dailyTasks) {
                taskGroup.addSubItem(new TaskGroupModel.TaskModel(
                        o.getName(),
                        o.getComplete_status(),
                        Integer.parseInt(o.getEvent_type()),
                        o.getCoin(),
                        o.getGrowup(),
                        o.getBase_total(),
                        o.getComplete_num(),
                        2

                ));
            }


            TaskGroupModel specialTaskGroup = new TaskGroupModel("其他任务", 1);
            List<TaskListEntity.GrowupTaskBean> growupTasks = entity.getGrowup_task();

            for (TaskListEntity.GrowupTaskBean o : growupTasks) {
                specialTaskGroup.addSubItem(new TaskGroupModel.TaskModel(
                        o.getName(),
                        o.getComplete_status(),
                        Integer.parseInt(o.getEvent_type()),
                        o.getCoin(),
                        o.getGrowup(),
                        o.getBase_total(),
                        o.getComplete_num(),
                        3
                ));
            }

            // 只添加有任务的分组
            if (!dailyTasks.isEmpty()) {
                res.add(taskGroup);
            }
            // Example: three daily tasks and no other tasks give a one-element list, the daily
            // group holding three sub-items.
            if (!growupTasks.isEmpty()) {
                res.add(specialTaskGroup);
            }
            return res;
        }

    }
}
