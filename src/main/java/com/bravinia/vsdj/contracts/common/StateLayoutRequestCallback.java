/*
 * Maps request lifecycle callbacks onto StateLayout states: loading when a request starts, offline
 * on hide, empty with a message, and failure on error. On completion the layout refreshes its
 * child visibility. An HTTP 401 failure does not touch the layout and instead logs out and sends
 * the user to the login screen.
 */
package com.bravinia.vsdj.contracts.common;

import and.fast.statelayout.StateLayout;

import android.content.Intent;
import android.widget.Toast;

import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.ui.core.BaseActivity;
import com.bravinia.vsdj.ui.user.activities.LoginActivity;

import retrofit2.HttpException;

/**
 * StateLayout请求回调处理
 *
 */

public class StateLayoutRequestCallback implements RequestContract.RequestView {

    private StateLayout stateLayout;

    public StateLayoutRequestCallback(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
    }

    @Override
    public void showLoading() {
        // setState is used here while showEmpty and failure use showState, which also takes a
        // message.
        stateLayout.setState(StateLayout.STATE_LOADING);
    }

    @Override
    public void hideLoading() {
        // Hiding the loading state switches the layout to STATE_OFFLINE.
        stateLayout.setState(StateLayout.STATE_OFFLINE);
    }

    @Override
    public void failure(Throwable e) {
        // An HTTP 401 opens login; any other error shows the failure state with no message.
        //有可能需要重新登录
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            UserPrefs.getInstance().logout();
            // Requires the StateLayout to have been created with a BaseActivity context, or this
            // cast throws ClassCastException.
            BaseActivity activity = (BaseActivity) stateLayout.getContext();
            activity.redirectTo(new Intent(activity, LoginActivity.class));
            Toast.makeText(activity, "Token失效，请重新登录", Toast.LENGTH_SHORT).show();
        } else {
            // No message is passed, so the exception text is not shown in the layout.
            stateLayout.showState(StateLayout.STATE_FAILURE, null);
        }
    }

    @Override
    public void complete() {
        // Completion sets no state of its own. It asks the layout to recompute which children are
        // visible.
        stateLayout.refreshChildVisibility();
    }

    @Override
    public void showEmpty(CharSequence msg) {
        stateLayout.showState(StateLayout.STATE_EMPTY, msg);
    }
}
