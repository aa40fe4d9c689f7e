/*
 * Gives each state a layout that is inflated on attach and appended to the StateLayout. getView
 * stays null until then, and StateLayout uses that null to attach lazily. The message and retry
 * hooks do nothing unless overridden.
 */
package and.fast.statelayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseState implements StateLayout.LayoutState {
    private View view;
    private ViewGroup parent;

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void attach(StateLayout parent) {
        this.parent = parent;
        // attachToRoot false followed by addView appends the view after all existing children.
        this.view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        parent.addView(view);
    }

    @Override
    public void bindMessage(CharSequence message, boolean select){}

    @Override
    public void setOnAnewRequestNetworkListener(OnAnewRequestListener listener) {}

    public abstract int getLayoutId();
}
