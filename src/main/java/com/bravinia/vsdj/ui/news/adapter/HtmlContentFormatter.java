/*
 * Rewrites an HTML string with jsoup so it fits a phone-width web view. Images are set to full
 * width with automatic height, a viewport meta element is added after the head element, and video
 * elements get a full-width style. One shared instance is created lazily with a double-checked
 * lock.
 */
package com.bravinia.vsdj.ui.news.adapter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlContentFormatter {

    private static volatile HtmlContentFormatter instance;

    public static HtmlContentFormatter getInstance() {
        // The field is volatile, so the unlocked first check never sees a partly built instance;
        // the second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (HtmlContentFormatter.class) {
                if (instance == null) {
                    instance = new HtmlContentFormatter();
                }
            }
        }
        return instance;
    }

    private HtmlContentFormatter() {

    }

    /**
     * Returns the document serialized after the last step that finished; if parsing throws, the
     * input string comes back unchanged.
     */
    public String convert(String html) {
        String content = html;
        try {
            Document doc = Jsoup.parse(content);
            Elements imgs = doc.select("img");
            for (Element element : imgs) {
                element.attr("width", "100%").attr("height", "auto");
            }
            content = doc.toString();

            // after() inserts the meta element as a sibling that follows head, not as a child of
            // it.
            doc.select("head").after("<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\">");
            content = doc.toString();

            doc.select("video").attr("style", "width: 100%;");
            content = doc.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }


        return content;
    }
}
