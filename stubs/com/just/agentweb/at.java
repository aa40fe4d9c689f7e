// Stand-in for AgentWeb's web-listener setter (com.just.agentweb.at, named as WebActivity names
// it), a web library no registry serves.
package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

public interface at {

    /** Sets the web view's download listener. */
    at a(WebView webView, DownloadListener downloadListener);
}
