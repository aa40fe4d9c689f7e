/*
 * The loading state only shows its layout: it ignores messages and retry listeners, and sets no
 * click handler.
 */
package and.fast.statelayout;

public class LoadingState extends BaseState {

    private final int layoutRes;
    public LoadingState(int layout) {
        layoutRes = layout;
    }

    @Override
    public Integer getType() {
        return StateLayout.STATE_LOADING;
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public void setOnAnewRequestNetworkListener(OnAnewRequestListener listener) {}

}
