/*
 * Runs an article fragment through HtmlContentFormatter and parses the result with Jsoup to check
 * what the WebView will get: full-width images and videos, a fixed viewport meta tag, and
 * paragraph text left intact.
 */
package com.bravinia.vsdj.news;

import static org.junit.Assert.assertEquals;

import com.bravinia.vsdj.ui.news.adapter.HtmlContentFormatter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.junit.Test;

/** The article HTML as NewsDetailActivity shows it: screen-wide images and videos, a fixed viewport. */
public class HtmlContentFormatterTest {

    @Test
    public void imagesAndVideosTakeTheScreenWidthUnderAFixedViewport() {
        Document shown = Jsoup.parse(HtmlContentFormatter.getInstance().convert(
                "<p>赛前</p><img src=\"/a.jpg\" width=\"640\" height=\"360\"><img src=\"/b.jpg\"><video src=\"/c.mp4\"></video>"));
        // The first image brings its own 640 by 360 size and the second has none, so this loop
        // checks both replacing and adding the width and height attributes.
        for (Element image : shown.select("img")) {
            assertEquals("100%", image.attr("width"));
            assertEquals("auto", image.attr("height"));
        }
        assertEquals("width: 100%;", shown.selectFirst("video").attr("style"));
        Element viewport = shown.selectFirst("meta[name=viewport]");
        assertEquals("width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0",
                viewport.attr("content"));
        assertEquals("赛前", shown.selectFirst("p").text());
    }
}
