/*
 * Shows the user's shipping addresses in a RecyclerView and lets them add, edit, delete or mark
 * one as the default. The list is loaded in initData and loaded again on a network retry or
 * whenever an AckEvent arrives on the EventBus. A UserInfoEvent instead patches the one matching
 * row in place. Clicks on a row's child views are dispatched by view id, either to the edit screen
 * or to presenter actions. Those actions carry the row position, so the callbacks onAddressDeleted
 * and onDefaultSet act on the same row.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.event.AckEvent;
import com.bravinia.vsdj.event.UserInfoEvent;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.ShippingAddressContract;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.data.entities.AddressEntity;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.user.adapter.ShippingAddressAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ShippingAddressActivity extends BaseRequestActivity<ShippingAddressContract.Presenter> implements BaseQuickAdapter.OnItemChildClickListener, ShippingAddressContract.ShippingAddressView {
    @BindView(R.id.recycler_view)
    RecyclerView mRlvShippingAddress;

    private ShippingAddressAdapter addressAdapter;
    /**
     * Created together with the activity and shared by the delete and set-default requests, which
     * receive it explicitly.
     */
    private RequestContract.RequestView requestCallback = new ProgressRequestCallback(this);

    @Override
    protected int getContentLayoutId() {
        return R.layout.common_layout_recycler_view;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // These title-bar views come from the header layout given by getHeaderLayoutId, not from
        // the recycler layout.
        findViewById(R.id.iv_backtrack).setOnClickListener(this::onBackClick);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.user_shipping_address);
        ((ImageView) findViewById(R.id.iv_action)).setImageResource(R.drawable.ic_add_gray);
        findViewById(R.id.iv_action).setOnClickListener(this::onAddClick);

        addressAdapter = new ShippingAddressAdapter();
        addressAdapter.setOnItemChildClickListener(this);
        mRlvShippingAddress.setAdapter(addressAdapter);
        mRlvShippingAddress.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.user_shape_list_divider));
        mRlvShippingAddress.addItemDecoration(itemDecoration);
        // First load; the result arrives in showAddresses.
        presenter.loadAddresses();
    }

    private void onAddClick(View view) {
        navigateTo(AddEditAddressActivity.class);
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.user_layout_title_bar;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AddressEntity addressEntity = addressAdapter.getItem(position);
        // The entity id is converted to a String because the presenter actions take a string id.
        String addressId = String.valueOf(addressEntity.getId());
        if (view.getId() == R.id.iv_edit_address) {
            // Editing passes the whole entity to AddEditAddressActivity under
            // "EXT_ADDRESS_ENTITY". Clicks on any other child id are ignored.
            startActivity(new Intent(this, AddEditAddressActivity.class).putExtra("EXT_ADDRESS_ENTITY", addressEntity));
        } else if (view.getId() == R.id.iv_delete_address) {
            // The position travels with the request so onAddressDeleted removes the same row.
            presenter.deleteAddress(addressId, position, requestCallback);
        } else if (view.getId() == R.id.tv_set_default) {
            presenter.setDefault(addressId, position, requestCallback);
        }
    }

    @Override
    public void showAddresses(List<AddressEntity> addresses) {
        // setNewData replaces the whole list rather than appending to it.
        addressAdapter.setNewData(addresses);
    }

    @Override
    public void onAddressDeleted(int position) {
        addressAdapter.remove(position);
    }

    @Override
    public void onDefaultSet(int position) {
        addressAdapter.selectDefaultAddress(position);
    }

    @Override
    public void showLoading() {
        // The base loading display is used only while the list is empty, so reloads after an event
        // or a retry leave the existing rows on screen.
        if (addressAdapter.getItemCount() <= 0) {
            super.showLoading();
        }
    }

    @Override
    public void showEmpty(CharSequence text) {
        // The text passed in is ignored; the address-specific empty message is always shown.
        super.showEmpty(getString(R.string.user_address_empty));
    }

    @Override
    public void onAnewRequestNetwork() {
        presenter.loadAddresses();
    }

    @Subscribe
    public void onEvent(AckEvent event) {
        // Any AckEvent triggers a full reload from the presenter.
        presenter.loadAddresses();
    }

    @Subscribe
    public void onEvent(UserInfoEvent event) {
        // Update the matching address in place
        int count = addressAdapter.getItemCount();
        // Linear scan by id that updates only the first match. For example, an event with id 7
        // that matches row 2 rewrites that row's phone, name and detail address and then refreshes
        // only position 2. If no row matches, nothing changes.
        for (int i = 0; i < count; i++) {
            AddressEntity item = addressAdapter.getItem(i);
            if (item.getId() == event.getId()) {
                item.setPhone(event.getPhone());
                item.setRealname(event.getName());
                item.setDetail_address(event.getAddressDetail());
                addressAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }
}
