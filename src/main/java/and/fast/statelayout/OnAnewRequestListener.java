/*
 * Callback that the failure and offline states run when a tap requests a retry.
 */
package and.fast.statelayout;

public interface OnAnewRequestListener {
    void onAnewRequestNetwork();
}
