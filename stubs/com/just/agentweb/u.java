// Stand-in for AgentWeb's web-settings interface (com.just.agentweb.u, named as WebActivity names
// it), a web library no registry serves.
package com.just.agentweb;

import android.webkit.WebView;

public interface u {

    /** Applies the settings to the web view. */
    void toSetting(WebView webView);
}
