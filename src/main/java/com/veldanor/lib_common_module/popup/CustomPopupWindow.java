/*
 * PopupWindow assembled through a Builder. build checks that a content view and an initializer
 * were given, and the private constructor copies the builder's fields. initView then applies them:
 * the initializer fills the content view, size, focus, outside touch, background and animation are
 * set, and finally the view is installed and ButterKnife binds this object's fields to it. show
 * places the popup at the bottom center, relative to the anchor view when one exists and to the
 * content view otherwise.
 */
package com.veldanor.lib_common_module.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

/**
 * 自定义PopupWindow,
 * 将PopupWindow的构造函数的参数按照Build模式提出出来
 * 1.contentView 自定义内容视图
 * 2.outside click,focus etc.
 * 3.最重要的是可以给外部PopupView 注入数据(PopupViewInitializer)
 */
public class CustomPopupWindow extends PopupWindow {

    private View contentView;
    private View anchorView;
    private PopupViewInitializer popupViewInitializer;
    private boolean outsideTouchable;
    private boolean focusable;
    private Drawable background;
    private int animationStyle;
    private boolean wrapHeight;
    private boolean wrapWidth;
    private Context context;

    /**
     * Reachable only through Builder.build, which guarantees that contentView and
     * popupViewInitializer are non-null.
     */
    private CustomPopupWindow(Builder builder) {
        contentView = builder.contentView;
        anchorView = builder.anchorView;
        popupViewInitializer = builder.popupViewInitializer;
        outsideTouchable = builder.outsideTouchable;
        focusable = builder.focusable;
        background = builder.background;
        animationStyle = builder.animationStyle;
        wrapHeight = builder.wrapHeight;
        wrapWidth = builder.wrapWidth;
        context = builder.context;
        initView();
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initView() {
        // Runs first, so the initializer fills the view before the popup adopts it or any bindings
        // are made.
        popupViewInitializer.initPopupView(contentView);
        // Both wrap flags default to false, so without their setters the popup fills its parent in
        // each direction.
        setWidth(wrapWidth ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(focusable);
        setOutsideTouchable(outsideTouchable);
        setBackgroundDrawable(background);
        // -1 means no style was chosen, which leaves PopupWindow's own animation in place.
        if (animationStyle != -1) {
            setAnimationStyle(animationStyle);
        }
        setContentView(contentView);
        // Binds annotated fields and listeners declared on this object's class to views inside
        // contentView.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * With a null parent, the layout's root layout_ attributes are not applied, and the view is
     * not attached to anything.
     */
    public static View inflate(ContextThemeWrapper context, @LayoutRes int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(layoutId, null);
    }

    public void show() {
        // showAtLocation uses the view only to find its window; the gravity and zero offsets place
        // the popup at the bottom center of that window.
        if (anchorView == null) {
            showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Callback that populates the content view; build requires one.
     */
    public interface PopupViewInitializer {
        void initPopupView(View contentView);
    }

    public static final class Builder {
        private View contentView;
        private View anchorView;
        private PopupViewInitializer popupViewInitializer;
        /**
         * No Builder setter changes anchorView or context, so these keep the values set here.
         */
        private boolean outsideTouchable = true;
        private boolean focusable = true;
        /**
         * Integer.MAX_VALUE read as ARGB is 0x7FFFFFFF: white at alpha 127 of 255.
         */
        private Drawable background = new ColorDrawable(Integer.MAX_VALUE);
        /**
         * -1 marks no style, so initView skips setAnimationStyle.
         */
        private int animationStyle = -1;
        private boolean wrapHeight;
        private boolean wrapWidth;
        private Context context;

        public Builder() {
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }


        public Builder setWrapHeight(boolean wrapHeight) {
            this.wrapHeight = wrapHeight;
            return this;
        }

        public Builder setWrapWidth(boolean wrapWidth) {
            this.wrapWidth = wrapWidth;
            return this;
        }

        public Builder setPopupViewInitializer(PopupViewInitializer popupViewInitializer) {
            this.popupViewInitializer = popupViewInitializer;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * false gives a transparent window background instead of the default half-white veil.
         */
        public Builder setBackgroundDimmed(boolean dimmed) {
            // Passing true restores the same color as the field default.
            this.background = new ColorDrawable(dimmed ? Integer.MAX_VALUE : Color.TRANSPARENT);
            return this;
        }

        /**
         * Throws IllegalStateException if contentView or the initializer is missing; all other
         * fields fall back to their defaults.
         */
        public CustomPopupWindow build() {
            if (contentView == null) {
                throw new IllegalStateException("ContentView is required");
            }
            if (popupViewInitializer == null) {
                throw new IllegalStateException("CustomPopupWindowListener is required");
            }
            return new CustomPopupWindow(this);
        }
    }
}
