/*
 * Displays the page named by the params_url extra in an embedded AgentWeb view with a custom title
 * bar, and routes the page's downloads through a listener of its own. initData builds the AgentWeb
 * instance into frame_layout using the client, interceptor and listener fields. Those fields are
 * set by field initializers, so they already exist when initData runs. Page titles reach the title
 * bar because onReceivedTitle calls setTitle, which lands in onTitleChanged; the placeholder title
 * set in initData travels the same path.
 */
package com.bravinia.vsdj.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.am;
import com.just.agentweb.at;
import com.just.agentweb.download.AgentWebDownloader;
import com.just.agentweb.download.DefaultDownloadImpl;
import com.just.agentweb.download.d;
import com.just.agentweb.download.h;
import com.just.agentweb.u;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.ui.core.BaseActivity;

public class WebActivity extends BaseActivity {

    private AgentWeb agentWeb;
    /**
     * Holds the h object received in the listener's a callback and is reset to null in its b
     * callback.
     */
    private h downloadService;
    private String url;

    @BindView(R.id.iv_backtrack)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_action)
    TextView mAction;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;

    @Override
    protected void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("params_url");

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mAction.setVisibility(View.GONE);

        // Both -1 values in the layout params are MATCH_PARENT, so the web view fills
        // frame_layout.
        agentWeb = AgentWeb.v(this)
                .a(mFrameLayout,
                        -1,
                        new FrameLayout.LayoutParams(-1, -1))
                .bt(ContextCompat
                        .getColor(getBaseContext(),
                                R.color.common_colorAccent),
                        3)
                .a(createDownloadClient())
                //设置WebViewClient
                .a(webViewClient)
                //设置WebChromeClient
                .a(webChromeClient)
                //权限拦截
                .a(permissionInterceptor)
                .a(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .zG()
                .zF()
                .zH()
                .al(url);

        setTitle("加载中...");

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.common_activity_web;
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("WebActivity", "BaseWebActivity onPageStarted");
        }

    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitle(title);
        }

    };


    protected am permissionInterceptor = new am() {

        @Override
        public boolean a(String url, String[] permissions, String action) {

            return false;
        }
    };

    @Override
    protected void onPause() {
        agentWeb.zt().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.zt().onResume();
        super.onResume();
    }

    /**
     * Returns true without inflating anything, so the options menu is empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.zt().onDestroy();
    }

    /**
     * If the AgentWeb call reports the key as consumed, the event ends here; otherwise the default
     * activity handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb.d(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        mTitle.setText(title);
    }

    /**
     * The home item finishes the activity and still falls through to the superclass; the refresh
     * item reloads and returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_refresh) {
            agentWeb.zx().reload();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected d downloadListener = new d() {
        @Override
        public boolean a(String url, String userAgent, String contentDisposition, String mimetype, long length, AgentWebDownloader.Extra extra) {
            // The 1000 * 60 * 5 download timeout evaluates to 300000.
            extra.setOpenBreakPointDownload(true) // 开启断点下载
                    .setIcon(R.drawable.ic_file_download_black_24dp)
                    .setConnectTimeOut(6000) // 连接最大时长
                    .setBlockMaxTime(2000)
                    .setDownloadTimeOut(1000 * 60 * 5)
                    .setAutoOpen(true)// 下载完成后自动打开
                    .setForceDownload(false); // 是否强制重新下载
            return false;
        }


        @Override
        public void a(String serviceName, h binder) {
            super.a(serviceName, binder);
            downloadService = binder;
            Log.i("WebActivity", "onBindService:" + serviceName + "  DownloadingService:" + binder);
        }

        @Override
        public void b(String serviceName, h service) {
            super.b(serviceName, service);
            downloadService = null;
            Log.i("WebActivity", "onUnbindService:" + serviceName);
        }

        // Progress is a truncated percentage computed in float: loaded 300 of length 1200 gives
        // 0.25 * 100 = 25. A length of 0 yields Infinity, cast to Integer.MAX_VALUE, or NaN when
        // loaded is also 0, cast to 0; the value is only logged.
        @Override
        public void a(String url, long loaded, long length, long usedTime) {
            int mProgress = (int) ((loaded) / Float.valueOf(length) * 100);
            Log.i("WebActivity", "onProgress:" + mProgress);
            super.a(url, loaded, length, usedTime);
        }

        @Override
        public boolean b(String path, String url, Throwable e) {
            return false;
        }

    };

    /**
     * The returned client ignores the download listener it is handed and substitutes one built by
     * DefaultDownloadImpl.a around this activity's downloadListener. Its own agentWeb field, which
     * shadows the activity's, is filled by b and read by a, so b must run first. The web view's
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public u createDownloadClient() {
        return new com.just.agentweb.a() {
            private AgentWeb agentWeb;

            @Override
            protected void b(AgentWeb agentWeb) {
                this.agentWeb = agentWeb;
            }

            @Override
            public at a(WebView webView, DownloadListener downloadListener) {

                return super.a(webView, DefaultDownloadImpl.a(
                        (Activity) webView.getContext(),
                        webView,
                        WebActivity.this.downloadListener,
                        WebActivity.this.downloadListener,
                        agentWeb.zs()));
            }
        };
    }

}
