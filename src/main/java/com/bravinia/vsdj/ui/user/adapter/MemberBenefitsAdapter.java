/*
 * Shows the member benefits page as a list of three row types, each with its own layout: deposit
 * options, benefit rows that pair a left and a right benefit, and plain text rows. The adapter
 * listens to its own item clicks and keeps a single checked deposit row. A tap on a deposit row
 * clears every item's checked flag, checks the tapped row, remembers it and rebinds the whole list
 * so the check marks follow. getSelectedItem exposes the remembered row to the host.
 */
package com.bravinia.vsdj.ui.user.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.SectionItemModel;

import java.util.List;

public class MemberBenefitsAdapter extends BaseMultiItemQuickAdapter<SectionItemModel, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The last deposit row tapped; null until a deposit row is tapped.
     */
    private SectionItemModel selectedItem;

    public MemberBenefitsAdapter() {
        // Starts with no data list, which BaseQuickAdapter replaces with an empty one; rows are
        // supplied later through the base adapter's data methods.
        super(null);
        setOnItemClickListener(this);
        // Item type values 1, 2 and 3 from getItemType pick these layouts, and bindItem switches
        // on the same values.
        addItemType(1, R.layout.user_item_member_deposit);
        addItemType(2, R.layout.user_item_member_benefits);
        addItemType(3, R.layout.user_item_simple_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionItemModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SectionItemModel item) {
        // Item types outside 1 to 3 are left unbound.
        switch (item.getItemType()) {
            case 1:
                bindDeposit(helper, item);
                break;
            case 2:
                bindBenefits(helper, item);
                break;
            case 3:
                helper.setText(R.id.tv_text, item.getTitle());
                break;
        }
    }

    private void bindDeposit(BaseViewHolder helper, SectionItemModel item) {
        helper.setText(R.id.tv_date, item.getDate());
        helper.setText(R.id.tv_deposit_amount, item.getContent());
        // The row's selected state drives its background selector, and the check icon's visibility
        // comes from the same checked flag set in onItemClick.
        helper.itemView.setSelected(item.isChecked());
        helper.setVisible(R.id.iv_checked, item.isChecked());
    }

    private void bindBenefits(BaseViewHolder helper, SectionItemModel item) {
        // Each half is filled only when its value is non-null, so a row can carry a single
        // benefit.
        if (item.getLeftValue() != null) {
            helper.setText(R.id.tv_left_benefits_desc, item.getLeftValue())
                    .setText(R.id.tv_left_benefits_title, item.getLeftTitle())
                    .setBackgroundRes(R.id.ll_left_benefits, R.drawable.user_selector_member_deposit);
        }
        if (item.getRightValue() != null) {
            helper.setText(R.id.tv_right_benefits_desc, item.getRightValue())
                    .setText(R.id.tv_right_benefits_title, item.getRightTitle())
                    .setBackgroundRes(R.id.ll_right_benefits, R.drawable.user_selector_member_deposit);
        }
        bindPrivilegeIcons(helper);
    }

    // The last benefits row shows a different pair of privilege icons
    private void bindPrivilegeIcons(BaseViewHolder helper) {
        int position = helper.getAdapterPosition();
        // With 6 items, position 5 gives 6 - 5 = 1, which is under 2, so that row takes the rename
        // and growing icons. Position 4 gives 2 and takes the identity and nickname icons.
        // getItemCount also counts any header or footer views.
        if (getItemCount() - position < 2) {
            helper.setImageResource(R.id.iv_right_privilege, R.drawable.user_ic_member_rename)
                    .setImageResource(R.id.iv_left_privilege, R.drawable.user_ic_member_growing);
        } else {
            helper.setImageResource(R.id.iv_right_privilege, R.drawable.user_ic_member_identity)
                    .setImageResource(R.id.iv_left_privilege, R.drawable.user_ic_member_nickname);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SectionItemModel item = getItem(position);
        // Only deposit rows change the selection; taps on other row types do nothing.
        if (item.getItemType() == 1) {
            List<SectionItemModel> data = getData();
            // Flags are cleared on every item, not just on deposit rows, so at most one item stays
            // checked.
            for (SectionItemModel model : data) {
                model.setChecked(false);
            }
            selectedItem = data.get(position);
            selectedItem.setChecked(true);
            // A full refresh also rebinds the previously checked row, so its check icon hides.
            notifyDataSetChanged();
        }
    }

    public SectionItemModel getSelectedItem() {
        return selectedItem;
    }
}
