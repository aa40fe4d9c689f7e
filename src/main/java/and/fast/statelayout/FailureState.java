/*
 * The failure state shows a message in its text view. When it is tapped with a retry listener set,
 * it switches the StateLayout to loading and calls the listener after a delay read from resources.
 */
package and.fast.statelayout;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class FailureState extends BaseState {
    private final int layoutRes;
    private OnAnewRequestListener retryListener;

    public FailureState(int layout) {
        layoutRes = layout;
    }

    @Override
    public Integer getType() {
        return StateLayout.STATE_FAILURE;
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public void attach(StateLayout parent) {
        super.attach(parent);
        // The delay is read once here and captured by the click handler.
        final int delay = parent.getResources().getInteger(R.integer.anew_request_delay_millis);
        getView().findViewById(R.id.layout_state_container).setOnClickListener(v -> onRetryClick(parent, delay, v));
    }

    private void onRetryClick(StateLayout parent, int delay, View v) {
        // Without a listener the tap does nothing, so the failure view stays up.
        if (retryListener != null) {
            parent.setState(StateLayout.STATE_LOADING);
            // Switching to loading first shows progress during the delay, and the callback runs on
            // the looper of the thread handling the click.
            new Handler(Looper.myLooper()).postDelayed(this::notifyRetry, delay);
        }
    }

    private void notifyRetry() {
        retryListener.onAnewRequestNetwork();
    }

    @Override
    public void bindMessage(CharSequence message, boolean select) {
        // Only a non-empty message replaces the text, and only while this state is selected.
        if (select && !TextUtils.isEmpty(message)) {
            TextView mMessage = getView().findViewById(R.id.tv_failure_message);
            mMessage.setText(message);
        }
    }

    @Override
    public void setOnAnewRequestNetworkListener(OnAnewRequestListener listener) {
        retryListener = listener;
    }
}
