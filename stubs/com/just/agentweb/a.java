// Stand-in for AgentWeb's base web settings (com.just.agentweb.a, named as WebActivity names it),
// a web library no registry serves. Turns on what ordinary pages need and sets the download
// listener; subclasses get the AgentWeb through b() before a() is called.
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class a implements u, at {

    /** Called with the AgentWeb before the settings are applied. */
    protected abstract void b(AgentWeb agentWeb);

    @Override
    public void toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public at a(WebView webView, DownloadListener downloadListener) {
        webView.setDownloadListener(downloadListener);
        return this;
    }
}
