// Stand-in for AgentWeb (com.just.agentweb), a web library no registry serves. Written from
// WebActivity's calls: the builder chain puts an android.webkit.WebView, with a thin progress
// line on top, into the given parent, applies the settings object, the clients and the
// permission interceptor, and loads the URL. The lifecycle and URL-loader calls are answered by
// this object itself.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    private final Activity activity;
    private final WebView webView;
    private final ProgressBar indicator;
    private final u settings;
    /**
     * Only handed back by zs() here; none of the web view's clients asks it before a page's
     * permission requests, unlike AgentWeb, whose chrome client asks it before such requests as
     * location.
     */
    private final am permissionInterceptor;

    private AgentWeb(Builder builder) {
        activity = builder.activity;
        settings = builder.settings;
        permissionInterceptor = builder.permissionInterceptor;
        webView = new WebView(activity);

        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
        int height = (int) (builder.indicatorHeightDp * activity.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        builder.parent.addView(frame, builder.index, builder.layoutParams);

        webView.setWebViewClient(new DefaultWebClient(activity, builder.webViewClient,
                builder.openOtherPageWays, builder.interceptUnknownUrl));
        // Only progress and title reach the given chrome client here, unlike AgentWeb, which
        // passes the rest of its chrome callbacks on to that client as well.
        webView.setWebChromeClient(new IndicatorChromeClient(builder.webChromeClient));
    }

    /** Starts the builder for this activity. */
    public static Builder v(Activity activity) {
        return new Builder(activity);
    }

    /** Ready: binds and applies the settings object, which also installs the download listener. */
    public AgentWeb zH() {
        if (settings instanceof a) {
            ((a) settings).b(this);
        }
        if (settings != null) {
            settings.toSetting(webView);
        }
        if (settings instanceof at) {
            ((at) settings).a(webView, null);
        }
        return this;
    }

    /** Go: loads the URL. */
    public AgentWeb al(String url) {
        webView.loadUrl(url);
        return this;
    }

    /** The web view's lifecycle (onPause, onResume, onDestroy). */
    public AgentWeb zt() {
        return this;
    }

    /** The URL loader (reload). */
    public AgentWeb zx() {
        return this;
    }

    /** The permission interceptor given to the builder. */
    public am zs() {
        return permissionInterceptor;
    }

    public WebView getWebView() {
        return webView;
    }

    /** Back key: goes back in the page history when it can, and then consumes the key. */
    public boolean d(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    public void reload() {
        webView.reload();
    }

    /** Moves the progress line and hands the calls on to the page's own chrome client. */
    private class IndicatorChromeClient extends WebChromeClient {
        private final WebChromeClient delegate;

        IndicatorChromeClient(WebChromeClient delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(newProgress >= 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
            if (delegate != null) {
                delegate.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (delegate != null) {
                delegate.onReceivedTitle(view, title);
            }
        }
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private int index;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private int indicatorHeightDp;
        private u settings;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private am permissionInterceptor;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private boolean interceptUnknownUrl;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** The parent the web view goes into, at this index, with these layout params. */
        public Builder a(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The progress line's colour and height in dp. */
        public Builder bt(int color, int heightDp) {
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp;
            return this;
        }

        /** The settings object. */
        public Builder a(u settings) {
            this.settings = settings;
            return this;
        }

        public Builder a(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder a(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder a(am permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        public Builder a(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        /** Links to schemes no installed app handles are swallowed instead of loaded. */
        public Builder zG() {
            this.interceptUnknownUrl = true;
            return this;
        }

        /** Creates the web view in its parent. */
        public AgentWeb zF() {
            return new AgentWeb(this);
        }
    }
}
