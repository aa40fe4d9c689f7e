/*
 * Shows membership plans and benefits in one RecyclerView and lets the user buy the selected plan
 * through a WeChat order. initData sets up the adapter and asks the presenter for data.
 * onMemberBenefitsLoaded then adds a header describing the user's current membership and fills the
 * list with plan rows, a section title row and benefit rows in pairs. The purchase button reads
 * the adapter's selected item, and a CountEvent with a count of 0 posts a LoginEvent and moves on
 * to TaskCenterActivity.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.veldanor.lib_common_module.utils.SpanBuilder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.DepositContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.data.entities.MemberBenefitsEntity;
import com.bravinia.vsdj.event.CountEvent;
import com.bravinia.vsdj.event.LoginEvent;
import com.bravinia.vsdj.model.SectionItemModel;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.user.adapter.MemberBenefitsAdapter;
import com.bravinia.vsdj.ui.user.widget.TitleBar;
import com.bravinia.vsdj.ui.user.widget.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会员权益
 */
public class MemberBenefitsActivity
        extends BaseRequestActivity<DepositContract.Presenter>
        implements DepositContract.DepositView {

    @BindView(R.id.rvl_member)
    RecyclerView mRlvMember;

    @BindView(R.id.but_open_membership)
    Button mButOpenMembership;

    private MemberBenefitsAdapter adapter;

    /**
     * A separate progress callback is handed to createWeChatOrder. It is created with the field,
     * so it exists before any click.
     */
    private RequestContract.RequestView requestDelegate
            = new ProgressRequestCallback(this);

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBar.setTitle(this, R.string.user_member_benefits);
        adapter = new MemberBenefitsAdapter();
        // The adapter must be in place before loadMemberBenefits, because onMemberBenefitsLoaded
        // and purchaseMembership both use it.
        mRlvMember.setAdapter(adapter);
        presenter.loadMemberBenefits();
        mButOpenMembership.setOnClickListener(this::onOpenMembershipClick);
    }

    private void onOpenMembershipClick(View v) {
        purchaseMembership();
    }

    private void purchaseMembership() {
        SectionItemModel itemModel = adapter.getSelectedItem();
        // With no selection, no order is created and a short toast asks the user to pick an
        // amount.
        if (itemModel != null) {
            presenter.createWeChatOrder(itemModel.getId(), 2, requestDelegate);
        } else {
            Toast.makeText(this, "请选择充值金额", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_member_benefits;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.user_layout_title_bar;
    }

    @Override
    public void onMemberBenefitsLoaded(MemberBenefitsEntity entity) {
        // The header is built first. addMemberHeader skips it if one already exists, so a second
        // load does not stack headers.
        addMemberHeader(entity.getMember_info());

        List<SectionItemModel> list = new ArrayList<>();
        // Each plan becomes one row carrying its period name, its name as text and the value 1.
        // The row also holds the config id that purchaseMembership later sends with the order.
        for (MemberBenefitsEntity.MemberGoodsConfigBean config : entity.getMember_goods_config()) {
            SectionItemModel item
                    = new SectionItemModel(config.getPeriod_name(), String.valueOf(config.getName()), 1);
            item.setId(config.getId());
            list.add(item);
        }

        list.add(new SectionItemModel(3, "会员权益"));

        List<MemberBenefitsEntity.MemberRightConfigBean> right = entity.getMember_right_config();
        // Benefits are laid out two per row. With five entries, i takes 0, 2 and 4, giving rows
        // (0,1), (2,3) and (4 with a null partner), so an odd count leaves the last row half
        // filled. An empty list adds no benefit rows, only the title row above.
        for (int i = 0; i < right.size(); i += 2) {
            if (i + 1 < right.size()) {
                list.add(new SectionItemModel(
                        2,
                        right.get(i).getTitle(),
                        right.get(i + 1).getTitle(),
                        right.get(i).getDesc(),
                        right.get(i + 1).getDesc()));
            } else {
                list.add(new SectionItemModel(
                        2,
                        right.get(i).getTitle(),
                        null,
                        right.get(i).getDesc(),
                        null));
            }
        }

        // The whole list reaches the adapter in one call, in this order: plans, then the title
        // row, then the benefit rows.
        adapter.setNewData(list);
    }

    private void addMemberHeader(MemberBenefitsEntity.MemberInfoBean info) {
        // Only the first call builds a header. Later calls leave the existing header and its texts
        // unchanged, even if the membership info differs.
        if (adapter.getHeaderLayoutCount() <= 0) {
            FrameLayout header = (FrameLayout) LayoutInflater.from(this)
                    .inflate(R.layout.user_item_member_benefits_header, mRlvMember, false);
            ImageView ivMemberMark = header.findViewById(R.id.iv_member_mark);
            TextView tvExpireDate = header.findViewById(R.id.tv_expire_date);
            TextView tvMember = header.findViewById(R.id.tv_member);
            TextView tvOpenState = header.findViewById(R.id.tv_open_state);

            // A null member info means not opened. The mark and expiry date are hidden, and the
            // member string at the start of the combined text is set bold at 1.2 times the size.
            if (info == null) {//未开通
                String member = getString(R.string.user_member);
                String identity = getString(R.string.user_distinguished_identity);
                ViewUtils.hide(ivMemberMark, tvExpireDate);
                tvOpenState.setText(R.string.user_inactivated);
                tvMember.setText(SpanBuilder.of(member + identity)
                        .setRange(0, member.length())
                        .bold()
                        .relativeSize(1.2f)
                        .build());
            } else {//已开通
                tvOpenState.setSelected(true);
                ivMemberMark.setVisibility(View.VISIBLE);
                tvMember.setText(R.string.user_distinguished_identity);
                tvOpenState.setText(R.string.user_already_opened);
                // The end time is formatted and put into the maturity placeholder string.
                tvExpireDate.setText(String.format(
                        getString(R.string.user_placeholder_maturity),
                        DateFormatUtils.format(info.getEnd_time(), 5)));
                // Status 3 selects the annual member icon; any other status shows the plain member
                // icon.
                ivMemberMark.setImageResource(info.getStatus() == 3
                        ? R.drawable.common_ic_annual_member
                        : R.drawable.common_ic_member);
            }
            adapter.addHeaderView(header);
        }
    }

    @Subscribe
    public void wxPayEvent(CountEvent event) {
        // Only a count of exactly 0 has an effect here; any other count is ignored by this screen.
        if (event.getCount() == 0) {
            EventBus.getDefault().post(new LoginEvent());
            Intent intent = new Intent(this, TaskCenterActivity.class);
            redirectTo(intent);
        }
    }
}
