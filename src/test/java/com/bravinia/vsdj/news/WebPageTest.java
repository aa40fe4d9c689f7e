/*
 * Opens the web screen on the page of the first banner whose type is "1". The URL is the base
 * address from the system property named by ApiServer.API_SETTING followed by the banner's url.
 * The test checks the loading title, the URL handed to the WebView, the title once the page
 * reports one, and that the back arrow finishes the screen.
 */
package com.bravinia.vsdj.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.ui.WebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** A web page (job 15): a banner's page opened as the feed opens it, in the web screen. */
public class WebPageTest extends NewsScreens {

    @Test
    public void theWebScreenLoadsItsPageAndShowsItsTitle() {
        JsonObject banner = rows("news_banners", row -> row.get("type").getAsString().equals("1")).get(0);
        String url = System.getProperty(ApiServer.API_SETTING) + banner.get("url").getAsString();
        WebActivity page = AppLauncher.launch(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("params_url", url));
        TextView title = page.findViewById(R.id.tv_title);
        assertEquals("加载中...", title.getText().toString());
        WebView web = webView(page.findViewById(R.id.frame_layout));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Robolectric's WebView loads no page, so the test calls the screen's WebChromeClient
        // itself with the banner's title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, banner.get("title").getAsString());
        assertEquals(banner.get("title").getAsString(), title.getText().toString());
        page.findViewById(R.id.iv_backtrack).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Searches depth-first and returns the first WebView in child order, or null when the tree
     * holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
