/*
 * The empty-data state shows its layout and can replace its title with a message while it is
 * shown.
 */
package and.fast.statelayout;

import android.text.TextUtils;
import android.widget.TextView;

public class EmptyState extends BaseState {

    private final int layoutRes;
    public EmptyState(int layout) {
        layoutRes = layout;
    }

    @Override
    public int getLayoutId() {
        // A layout id of 0 falls back to the bundled empty layout, so new EmptyState(0) still
        // inflates.
        return layoutRes == 0 ? R.layout.view_state_layout_empty : layoutRes;
    }

    @Override
    public Integer getType() {
        return StateLayout.STATE_EMPTY;
    }

    @Override
    public void bindMessage(CharSequence message, boolean select) {
        // Null or empty keeps the layout's title. Only the selected state takes the message.
        if (select && !TextUtils.isEmpty(message)) {
            TextView mTitle = getView().findViewById(R.id.tv_empty_title);
            mTitle.setText(message);
        }
    }

}
