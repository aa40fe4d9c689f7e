/*
 * Keyboard helpers. Static calls show or hide the soft keyboard and test whether a touch falls
 * outside an EditText. An instance watches the window's visible height to report when the keyboard
 * is shown or hidden. registerKeyboardListener creates that instance, whose constructor attaches a
 * global layout listener to the decor view, and then sets the callback that listener invokes.
 */
package com.veldanor.lib_common_module.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyboardUtils {

    /**
     * 顯示鍵盤
     */
    public static void showKeyboard(Activity activity, View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so calling this while the keyboard
        // is already up can hide it. Focus is then moved to the given view.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method manager reports itself active. The view's window token
        // selects which window's keyboard closes.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 判斷触摸点是否在輸入框之外
     */
    public static boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // A null view or a view that is not an EditText makes this return false.
        if (view != null && (view instanceof EditText)) {
            int coords[] = {0, 0};
            view.getLocationInWindow(coords);
            int left = coords[0], top = coords[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            // Strict comparisons make the edges count as outside: with left 10 and width 100, an x
            // of 10 or 110 returns true.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    public interface KeyboardListener {
        /**
         * when keyboard is shown
         */
        void onKeyboardShown(int keyboardHeight);

        /**
         * when keyboard is hidden
         */
        void onKeyboardHidden(int keyboardHeight);
    }

    private View rootView;
    int lastVisibleHeight = 0;
    private KeyboardListener keyboardListener;

    SoftKeyboardUtils() {
    }

    public SoftKeyboardUtils(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rect.height();
                System.out.println(screenHeight + "");
                // The first layout only records a baseline height. Later changes of 200 pixels or
                // less are ignored without moving the baseline. A drop of more than 200 is
                // reported as shown and a rise of more than 200 as hidden; each passes the
                // difference and resets the baseline. For example, 1800 to 1100 reports shown with
                // 700.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = screenHeight;
                    return;
                }
                if (lastVisibleHeight == screenHeight) {
                    return;
                }
                if (lastVisibleHeight - screenHeight > 200) {
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardShown(lastVisibleHeight - screenHeight);
                    }
                    lastVisibleHeight = screenHeight;
                    return;
                }
                if (screenHeight - lastVisibleHeight > 200) {
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardHidden(screenHeight - lastVisibleHeight);
                    }
                    lastVisibleHeight = screenHeight;
                    return;
                }

            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * The new instance stays reachable through the layout listener it registered, so the caller
     * need not hold a reference. That listener is never removed from the decor view.
     */
    public static void registerKeyboardListener(Activity activity, KeyboardListener listener) {
        new SoftKeyboardUtils(activity).setOnSoftKeyBoardChangeListener(listener);
    }

}
