/*
 * Like the failure state, the offline state retries on tap. It keeps the base no-op message
 * binding, so messages passed to showState never change its text.
 */
package and.fast.statelayout;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class OfflineState extends BaseState {
    private final int layoutRes;
    private OnAnewRequestListener retryListener;

    public OfflineState(int layout) {
        layoutRes = layout;
    }

    @Override
    public Integer getType() {
        return StateLayout.STATE_OFFLINE;
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public void attach(StateLayout parent) {
        super.attach(parent);
        final int delay = parent.getResources().getInteger(R.integer.anew_request_delay_millis);
        getView().findViewById(R.id.layout_state_container).setOnClickListener(v -> onRetryClick(parent, delay, v));
    }

    private void onRetryClick(StateLayout parent, int delay, View v) {
        // A tap with no listener set is ignored.
        if (retryListener != null) {
            parent.setState(StateLayout.STATE_LOADING);
            // Loading is shown right away, and the listener fires after the resource delay on the
            // current thread's looper.
            new Handler(Looper.myLooper()).postDelayed(this::notifyRetry, delay);
        }
    }

    private void notifyRetry() {
        retryListener.onAnewRequestNetwork();
    }

    @Override
    public void setOnAnewRequestNetworkListener(OnAnewRequestListener listener) {
        retryListener = listener;
    }
}
