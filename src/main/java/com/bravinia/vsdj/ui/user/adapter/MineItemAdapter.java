/*
 * Builds the action list of the personal page from three parallel sequences matched by index:
 * titles as adapter data, icon resources, and the activity class each entry opens. Two factories
 * supply fixed sets. createDefault gives five entries, and createForUser gives two or one
 * depending on UserPrefs. bindItem picks an icon by the row's adapter position, and a host
 * resolves a tapped position to its activity through getActivityClass.
 */
package com.bravinia.vsdj.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.ui.user.activities.FeedbackActivity;
import com.bravinia.vsdj.ui.user.activities.MemberBenefitsActivity;
import com.bravinia.vsdj.ui.user.activities.MessageCenterActivity;
import com.bravinia.vsdj.ui.user.activities.ModifyPasswordActivity;
import com.bravinia.vsdj.ui.user.activities.ShippingAddressActivity;
import com.bravinia.vsdj.ui.user.activities.TaskCenterActivity;
import com.bravinia.vsdj.ui.user.activities.TraceCenterActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MineItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Icon for each title, at the same index as in the data list.
     */
    private int[] iconResIds;

    /**
     * Activity opened for each title, at the same index as in the data list and the icons.
     */
    private Class<?>[] activityClasses;

    public static MineItemAdapter createDefault() {
        return new MineItemAdapter(
                Arrays.asList("任务中心", "会员权益", "记录中心", "消息中心", "客服中心"),
                new int[]{
                        R.drawable.user_ic_mine_task,
                        R.drawable.user_ic_mine_member,
                        R.drawable.user_ic_mine_trace,
                        R.drawable.user_ic_mine_message,
                        R.drawable.user_ic_mine_service
                },
                new Class<?>[]{
                        TaskCenterActivity.class,
                        MemberBenefitsActivity.class,
                        TraceCenterActivity.class,
                        MessageCenterActivity.class,
                        FeedbackActivity.class
                }
        );
    }

    /**
     * A mobile login adds the password entry after the address entry; otherwise only the address
     * entry is offered.
     */
    public static MineItemAdapter createForUser() {
        return UserPrefs.getInstance().isMobileLogin()
                ? new MineItemAdapter(
                    Arrays.asList("收货地址", "修改密码"),
                    new int[]{
                        R.drawable.user_ic_mine_address,
                        R.drawable.user_ic_mine_password
                    },
                    new Class<?>[]{
                        ShippingAddressActivity.class,
                        ModifyPasswordActivity.class
                    }
            )
                : new MineItemAdapter(
                    Collections.singletonList("收货地址"),
                    new int[]{R.drawable.user_ic_mine_address},
                    new Class<?>[]{ShippingAddressActivity.class}
            );
    }

    /**
     * Private, so lists come only from the factories, which keep the three sequences the same
     * length.
     */
    private MineItemAdapter(List<String> data, int[] iconResIds, Class<?>[] activityClasses) {
        super(R.layout.user_item_mine_action, data);
        this.iconResIds = iconResIds;
        this.activityClasses = activityClasses;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
        // Uses the adapter position as the array index, which matches the data index only while
        // the adapter has no header views. For example, position 2 in the default list gets the
        // trace icon.
        helper.setImageResource(R.id.iv_icon, iconResIds[helper.getAdapterPosition()]);
    }

    public Class<?> getActivityClass(int position) {
        // For example, position 2 in the default list returns TraceCenterActivity; a position
        // outside the arrays throws ArrayIndexOutOfBoundsException.
        return activityClasses[position];
    }
}
