/*
 * Two-level expandable list model. TaskGroupModel is a top-level row with a title and holds
 * TaskModel children through AbstractExpandableItem. TaskModel is one task row. Each reports its
 * item type to a multi-type adapter, and the caller sets both types. A task's eventType picks both
 * its icon and its action label.
 */
package com.bravinia.vsdj.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bravinia.vsdj.R;

public  class TaskGroupModel extends AbstractExpandableItem<TaskGroupModel.TaskModel> implements MultiItemEntity {
        private String title;
        private int itemType;

        public TaskGroupModel(String title, int itemType) {
            this.title = title;
            this.itemType = itemType;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Level 0 marks the group as the top of the expand and collapse hierarchy.
         */
        @Override
        public int getLevel() {
            return 0;
        }

    public static class TaskModel implements MultiItemEntity {
        private String title;
        private int progress;
        private int complete;
        private int number;
        private int eventType;
        private int rewardPoints;
        private int rewardExp;
        private int itemType;

        /**
         * complete comes before eventType, and progress and number come near the end, so
         * neighbouring int arguments are easy to swap without any compile error.
         */
        public TaskModel(String title, int complete, int eventType, int rewardPoints, int rewardExp, int progress,
                int number, int itemType) {
            this.title = title;
            this.complete = complete;
            this.eventType = eventType;
            this.rewardPoints = rewardPoints;
            this.rewardExp = rewardExp;
            this.itemType = itemType;
            this.progress = progress;
            this.number = number;
        }

        public String getTitle() {
            return title;
        }

        public int getProgress() {
            return progress;
        }

        /**
         * The target is held in the number field; this getter is its only accessor.
         */
        public int getTarget() {
            return number;
        }

        /**
         * Maps eventType 1 through 12 to a drawable. Any other value, including 0 or a negative,
         * falls back to the same icon as type 4.
         */
        public int getIconRes() {
            switch (eventType) {
                case 1:
                    return R.drawable.user_ic_task_msg;
                case 2:
                    return R.drawable.user_ic_task_comment;
                case 3:
                    return R.drawable.user_ic_task_read;
                case 4:
                    return R.drawable.user_ic_task_like;
                case 5:
                    return R.drawable.user_ic_task_share;
                case 6:
                    return R.drawable.user_ic_task_invite;
                case 7:
                    return R.drawable.user_ic_task_watch;
                case 8:
                    return R.drawable.user_ic_task_game;
                case 9:
                    return R.drawable.user_ic_task_member;
                case 10:
                    return R.drawable.user_ic_task_deposit;
                case 11:
                    return R.drawable.user_ic_task_convert;
                case 12:
                    return R.drawable.user_ic_task_prediction;
                default:
                    return R.drawable.user_ic_task_like;

            }
        }

        /**
         * complete is an int flag and only exactly 1 counts as done, so 2 or -1 read as not
         * complete.
         */
        public boolean isComplete() {
            return complete == 1;
        }

        public int getRewardPoints() {
            return rewardPoints;
        }

        public int getRewardExp() {
            return rewardExp;
        }

        /**
         * Only event types 9 through 12 have an action label. Every other type returns 0, which is
         * not a valid resource id, so callers must check for 0 before using the result.
         */
        public int getActionTextRes() {
            switch (eventType) {
                case 9:
                    return R.string.user_go_open;
                case 10:
                    return R.string.user_go_deposit;
                case 11:
                    return R.string.user_go_convert;
                case 12:
                    return R.string.user_go_look_over;
                default:
                    return 0;
            }
        }

        public int getEventType() {
            return eventType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
