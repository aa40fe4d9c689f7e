/*
 * A FrameLayout that overlays one of several state views (offline, loading, empty, failure) on its
 * own children. States are registered by type in a sparse array. Each one is inflated only the
 * first time showState picks it, and after that only the picked one is visible. Layouts come from
 * XML attributes and fall back to the bundled ones.
 */
package and.fast.statelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

public class StateLayout extends FrameLayout {
    public interface LayoutState {

        Integer getType();

        void attach(StateLayout parent);

        View getView();

        void bindMessage(CharSequence message, boolean select);

        void setOnAnewRequestNetworkListener(OnAnewRequestListener listener);
    }

    public final static Integer STATE_FAILURE = 1;
    public final static Integer STATE_OFFLINE = 2;
    public final static Integer STATE_LOADING = 3;
    public final static Integer STATE_EMPTY = 4;

    /**
     * Keyed by type code, so adding a state with an existing type replaces the earlier entry.
     */
    private SparseArray<LayoutState> states = new SparseArray<>();
    /**
     * Counts the state views attached so far, which refreshChildVisibility treats as the last
     * children.
     */
    private int addedCount;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.StateLayout);

        addState(new OfflineState(t.getResourceId(R.styleable.StateLayout_offline_res, R.layout.view_state_layout_offline)));
        addState(new LoadingState(t.getResourceId(R.styleable.StateLayout_loading_res, R.layout.view_state_layout_loading)));
        addState(new EmptyState(t.getResourceId(R.styleable.StateLayout_empty_res, R.layout.view_state_layout_empty)));
        addState(new FailureState(t.getResourceId(R.styleable.StateLayout_failure_res, R.layout.view_state_layout_failure)));

        t.recycle();
    }

    public StateLayout addState(LayoutState state) {
        states.put(state.getType(), state);
        return this;
    }

    public void refreshChildVisibility() {
        int count = getChildCount();
        // State views are appended last; show only the children before them
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // For example, 3 content children plus 2 attached states gives a count of 5: indices 0
            // to 2 are visible, and 3 and 4 are gone.
            child.setVisibility(i < count - addedCount ? VISIBLE : GONE);
        }
    }

    public void setState(int type) {
        showState(type, null);
    }

    public void showState(int type, CharSequence message) {
        LayoutState selected = states.get(type);
        if (selected == null) {
            // Any unregistered type code throws, including a code passed to setState.
            throw new IllegalStateException("没有这个状态布局，code:" + type);
        }
        if (selected.getView() == null) {
            // Incremented once per state, since getView is non-null after the first attach.
            addedCount++;
            selected.attach(this);
        }
        for (int i = 0; i < states.size(); i++) {
            LayoutState state = states.get(states.keyAt(i));
            if (state.getView() != null) {
                // Every attached state is bound, but only the selected one uses the message; a
                // null message from setState leaves all texts unchanged.
                state.bindMessage(message, state == selected);
                state.getView().setVisibility(state == selected ? VISIBLE : GONE);
            }
        }
    }

    public void setOnAnewRequestNetworkListener(OnAnewRequestListener listener) {
        for (int i = 0; i < states.size(); i++) {
            LayoutState state = states.get(states.keyAt(i));
            state.setOnAnewRequestNetworkListener(listener);
        }
    }
}
