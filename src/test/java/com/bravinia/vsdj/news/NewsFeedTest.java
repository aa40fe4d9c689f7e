/*
 * Opens the News tab of MainActivity and checks each feed page against the rows ApiServer holds:
 * tab titles, the first page of 15 and the pages after it, the three header views, a game with no
 * banners, and the saved game order. The tapping tests read the intent each tap starts through
 * NewsScreens.started and check the target activity and its extras. Expected rows are picked with
 * the filters the feeds are held to, for example recommended news leaves out classify_id 3 and the
 * match strip takes matches within 1440 minutes of now.
 */
package com.bravinia.vsdj.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.data.entities.ArticleEntity;
import com.bravinia.vsdj.data.entities.NewsRecommendEntity;
import com.bravinia.vsdj.model.MatchListItemModel;
import com.bravinia.vsdj.ui.MainActivity;
import com.bravinia.vsdj.ui.WebActivity;
import com.bravinia.vsdj.ui.match.activities.LiveRoomDetailsActivity;
import com.bravinia.vsdj.ui.news.activities.ImageListDetailsActivity;
import com.bravinia.vsdj.ui.news.activities.NewsDetailActivity;
import com.bravinia.vsdj.ui.news.activities.NewsListActivity;
import com.bravinia.vsdj.ui.news.activities.NewsVideoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import server.ApiServer;

/** The News tab (job 8): game tabs, the recommended and per-game feeds with their headers, and the taps. */
public class NewsFeedTest extends NewsScreens {

    @Test
    public void theNewsTabShowsTheRecommendedFeedInPages() {
        MainActivity main = NewsScreens.openNewsTab();
        // The first title precedes the three game tabs, which keep their default order when no
        // game order has been saved.
        assertEquals(Arrays.asList("推荐", "英雄联盟", "王者荣耀", "DOTA2"), tabs(main));

        View page = NewsScreens.newsPage(main, 0);
        BaseQuickAdapter<ArticleEntity, ?> feed = NewsScreens.list(page);
        // Every news row with is_reco "1" outside classify_id 3; the feed must reach this count
        // once all pages have loaded.
        List<JsonObject> recommended = NewsScreens.rows("news", row -> row.get("is_reco").getAsString().equals("1")
                && row.get("classify_id").getAsInt() != 3);
        // The first request gives one page of 15, and item 0 must be a row with topset "1".
        assertEquals(15, feed.getData().size());
        assertEquals("1", NewsScreens.news(feed.getData().get(0).getInfoId()).get("topset").getAsString());

        // banner, match strip (the matches of the day before and after now) and specials, in that order
        ViewGroup headers = (ViewGroup) NewsScreens.row(main, page.findViewById(R.id.recycler_view), 0);
        // Position 0 of the list is one header view holding three children, so feed item i sits at
        // position i + 1.
        assertEquals(3, headers.getChildCount());
        // 1440 minutes is one day, so the strip must hold every match whose start_offset_minutes
        // lies within a day either side of now, e.g. -600 counts and 1500 does not.
        assertEquals(NewsScreens.rows("matches", row -> Math.abs(row.get("start_offset_minutes").getAsInt()) <= 1440).size(),
                NewsScreens.list(headers.getChildAt(1)).getData().size());
        assertEquals(3, NewsScreens.list(headers.getChildAt(2)).getData().size());

        SmartRefreshLayout refresh = page.findViewById(R.id.smart_refresh_layout);
        // Loading more, given 2 s of app time, must bring the feed to the full recommended count
        // with one footer view added, and a refresh removes that footer again.
        refresh.autoLoadMore();
        AppLauncher.idle(Duration.ofMillis(2000));
        assertEquals(recommended.size(), feed.getData().size());
        assertEquals(1, feed.getFooterLayoutCount());

        // pulling down shows what was published since, on one page again
        JsonObject fresh = NewsScreens.news(2).deepCopy();
        fresh.addProperty("id", 900);
        fresh.addProperty("title", "刚刚发布的快讯");
        fresh.addProperty("create_time", System.currentTimeMillis() / 1000);
        // Added directly to the server's news table; the finally block takes it out again so later
        // tests see the usual rows.
        ApiServer.start().state.table("news").add(fresh);
        try {
            refresh.autoRefresh();
            AppLauncher.idle(Duration.ofMillis(1500));
            // After the refresh the feed is one page of 15 again, and the new article sits at
            // index 1, behind the topset item at index 0.
            assertEquals(15, feed.getData().size());
            assertEquals("刚刚发布的快讯", feed.getData().get(1).getTitle());
            assertEquals(0, feed.getFooterLayoutCount());
        } finally {
            ApiServer.start().state.table("news").remove(fresh);
        }
    }

    @Test
    public void aGameTabShowsThatGamesNewsAndHeaders() {
        MainActivity main = NewsScreens.openNewsTab();
        View page = NewsScreens.newsPage(main, 1);
        BaseQuickAdapter<ArticleEntity, ?> feed = NewsScreens.list(page);
        // Tab 1 is the first game tab, and every article on it must carry game id 1.
        assertEquals(15, feed.getData().size());
        for (ArticleEntity article : feed.getData()) {
            assertEquals(1, article.getGameId());
        }
        ViewGroup headers = (ViewGroup) NewsScreens.row(main, page.findViewById(R.id.recycler_view), 0);
        assertEquals(3, headers.getChildCount());
        // The banner header shows the title of the first news_banners row for game 1 in its
        // match_name view.
        assertEquals(NewsScreens.rows("news_banners", row -> row.get("game_id").getAsInt() == 1).get(0).get("title").getAsString(),
                ((TextView) headers.getChildAt(0).findViewById(R.id.match_name)).getText().toString());
        BaseQuickAdapter<MatchListItemModel, ?> strip = NewsScreens.list(headers.getChildAt(1));
        assertEquals(NewsScreens.rows("matches", row -> row.get("game_id").getAsInt() == 1
                && Math.abs(row.get("start_offset_minutes").getAsInt()) <= 1440).size(), strip.getData().size());
        // The label is today's month and day with a trailing space, then the strip's match count,
        // so with 2 matches it ends in 共2场比赛.
        assertEquals(new SimpleDateFormat("MM月dd日 ").format(new Date()) + "共" + strip.getData().size() + "场比赛",
                ((TextView) headers.getChildAt(1).findViewById(R.id.tv_match_num)).getText().toString());
    }

    @Test
    public void aGameTabWithoutBannersShowsItsNews() {
        // Game 2's banners are removed under the state lock because the server reads its tables on
        // its own threads, and the finally block puts them back even when an assertion fails.
        List<JsonObject> banners = NewsScreens.rows("news_banners", row -> row.get("game_id").getAsInt() == 2);
        synchronized (ApiServer.start().state) {
            banners.forEach(ApiServer.start().state.table("news_banners")::remove);
        }
        try {
            MainActivity main = NewsScreens.openNewsTab();
            View page = NewsScreens.newsPage(main, 2);
            BaseQuickAdapter<ArticleEntity, ?> feed = NewsScreens.list(page);
            // Without banners the feed still loads all of game 2's news outside classify_id 3.
            assertEquals(NewsScreens.rows("news", row -> row.get("game_id").getAsInt() == 2
                    && row.get("classify_id").getAsInt() != 3).size(), feed.getData().size());
            // the match strip still follows the (empty) banner
            ViewGroup headers = (ViewGroup) NewsScreens.row(main, page.findViewById(R.id.recycler_view), 0);
            assertEquals(NewsScreens.rows("matches", row -> row.get("game_id").getAsInt() == 2
                    && Math.abs(row.get("start_offset_minutes").getAsInt()) <= 1440).size(),
                    NewsScreens.list(headers.getChildAt(1)).getData().size());
        } finally {
            synchronized (ApiServer.start().state) {
                banners.forEach(ApiServer.start().state.table("news_banners")::add);
            }
        }
    }

    @Test
    public void theSavedGameOrderOrdersTheTabsAndNewGamesFollow() {
        NewsScreens.signIn();
        // Game ids 3 then 1 are saved, so the game tabs show game 3 first and game 1 second, and
        // game 2, missing from the saved list, comes after them.
        UserPrefs.getInstance().saveGameSort(Arrays.asList(3, 1));
        MainActivity main = NewsScreens.openNewsTab();
        assertEquals(Arrays.asList("推荐", "DOTA2", "英雄联盟", "王者荣耀"), tabs(main));
    }

    @Test
    public void bannersOpenTheNewsOrPageTheyName() {
        MainActivity main = NewsScreens.openNewsTab();
        View page = NewsScreens.newsPage(main, 0);
        ViewGroup headers = (ViewGroup) NewsScreens.row(main, page.findViewById(R.id.recycler_view), 0);
        Banner banner = headers.getChildAt(0).findViewById(R.id.iv_banner);
        // The Banner's first child is its ViewPager, which the test pages through directly.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // Banners with game id 0 are the ones on the recommended page.
        List<JsonObject> banners = NewsScreens.rows("news_banners", row -> row.get("game_id").getAsInt() == 0);
        for (int i = 0; i < banners.size(); i++) {
            // After a switch without animation and a layout, the page on show is the child whose
            // left edge equals the pager's scroll offset, and only that child is clicked.
            pages.setCurrentItem(i, false);
            NewsScreens.layout(main);
            for (int child = 0; child < pages.getChildCount(); child++) {
                if (pages.getChildAt(child).getLeft() == pages.getScrollX()) {
                    pages.getChildAt(child).performClick();
                }
            }
            // started consumes the pending intent, so each banner's tap is read once and cannot
            // spill into the next pass.
            Intent opened = NewsScreens.started(main);
            JsonObject shown = banners.get(i);
            // Type "2" opens the article detail, type "4" the image list, and any other type
            // WebActivity on the banner's url path under any http host.
            switch (shown.get("type").getAsString()) {
                case "2":
                    assertNewsOpened(NewsDetailActivity.class, shown, opened);
                    break;
                case "4":
                    assertNewsOpened(ImageListDetailsActivity.class, shown, opened);
                    break;
                default:
                    assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
                    // Pattern.quote keeps dots or question marks in the stored path literal within
                    // the regex.
                    assertTrue(opened.getStringExtra("params_url").matches("http://[^/]+" + Pattern.quote(shown.get("url").getAsString())));
            }
        }
    }

    @Test
    public void matchesSpecialsAndNewsOpenTheirScreens() {
        MainActivity main = NewsScreens.openNewsTab();
        View page = NewsScreens.newsPage(main, 0);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        ViewGroup headers = (ViewGroup) NewsScreens.row(main, list, 0);

        RecyclerView strip = headers.getChildAt(1).findViewById(R.id.recycler_view);
        // Row 0 of the strip must start LiveRoomDetailsActivity with that match's id as the
        // MATCH_ID string extra.
        NewsScreens.row(main, strip, 0).performClick();
        Intent live = NewsScreens.started(main);
        assertEquals(LiveRoomDetailsActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(((MatchListItemModel) NewsScreens.list(headers.getChildAt(1)).getItem(0)).getMatchId(), live.getStringExtra("MATCH_ID"));

        RecyclerView specials = headers.getChildAt(2).findViewById(R.id.recycler_view);
        // Each special opens with game_id -1; type 3 opens NewsVideoActivity, any other type
        // NewsListActivity with the special's type and name passed on.
        for (int i = 0; i < 3; i++) {
            NewsRecommendEntity.SpecialBean special = (NewsRecommendEntity.SpecialBean) NewsScreens.list(headers.getChildAt(2)).getItem(i);
            NewsScreens.row(main, specials, i).performClick();
            Intent opened = NewsScreens.started(main);
            assertEquals(-1, opened.getIntExtra("game_id", 0));
            if (special.getType() == 3) {
                assertEquals(NewsVideoActivity.class.getName(), opened.getComponent().getClassName());
            } else {
                assertEquals(NewsListActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(special.getType(), opened.getIntExtra("type", 0));
                assertEquals(special.getName(), opened.getStringExtra("title"));
            }
        }

        BaseQuickAdapter<ArticleEntity, ?> feed = NewsScreens.list(page);
        for (int i = 0; i < feed.getData().size(); i++) {
            ArticleEntity article = feed.getData().get(i);
            // Feed item i is at list position i + 1 because position 0 is the header row.
            NewsScreens.row(main, list, i + 1).performClick();
            Intent opened = NewsScreens.started(main);
            // Articles with show type 3 open the image list screen and all others the text detail,
            // each with the article's info and classify ids.
            assertEquals((article.getShowType() == 3 ? ImageListDetailsActivity.class : NewsDetailActivity.class).getName(),
                    opened.getComponent().getClassName());
            assertEquals(article.getInfoId(), opened.getIntExtra("news_info_id", 0));
            assertEquals(article.getClassifyId(), opened.getIntExtra("news_classify_id", 0));
        }
    }

    /**
     * A missing extra reads as 0, so it passes only if the banner's own value is 0.
     */
    private static void assertNewsOpened(Class<?> screen, JsonObject banner, Intent opened) {
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        assertEquals(banner.get("info_id").getAsInt(), opened.getIntExtra("news_info_id", 0));
        assertEquals(banner.get("classify_id").getAsInt(), opened.getIntExtra("news_classify_id", 0));
    }

    /**
     * Titles come straight from the pager adapter, so every tab is listed whether or not its page
     * has been created.
     */
    private static List<String> tabs(MainActivity main) {
        ViewPager pager = NewsScreens.newsPager(main);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return tabs;
    }
}
