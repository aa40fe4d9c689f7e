/*
 * For each special type 2, 3 and 4, opens the list screen of game 1 and checks its title. It then
 * checks that its items are exactly the matching news rows, that it has a footer row, and that
 * tapping the first row starts the right detail screen.
 */
package com.bravinia.vsdj.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.ArticleEntity;
import com.bravinia.vsdj.ui.news.activities.ImageListDetailsActivity;
import com.bravinia.vsdj.ui.news.activities.NewsDetailActivity;
import com.bravinia.vsdj.ui.news.activities.NewsListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The list a special of the feed opens (job 9): topics, short videos or picture articles of a game. */
public class TopicListTest extends NewsScreens {

    @Test
    public void eachSpecialListsItsKindOfNewsOfTheGame() {
        signIn();
        for (int type = 2; type <= 4; type++) {
            // A fresh copy is made on each pass, because the lambdas below may capture only
            // effectively final variables and type changes.
            int kind = type;
            NewsListActivity topics = AppLauncher.launch(NewsListActivity.newIntent(RuntimeEnvironment.getApplication(), 1, kind, "专题" + kind));
            assertEquals("专题" + kind, ((TextView) topics.findViewById(R.id.tv_title)).getText().toString());
            BaseQuickAdapter<ArticleEntity, ?> list = list(topics.getWindow().getDecorView());
            List<JsonObject> expected = rows("news", row -> row.get("classify_id").getAsInt() == kind && row.get("game_id").getAsInt() == 1);
            Set<Integer> ids = new HashSet<>();
            for (JsonObject row : expected) {
                ids.add(row.get("id").getAsInt());
            }
            // The ids are compared as sets, so order and repeats are ignored: shown ids 5, 3, 5
            // match rows with ids 3 and 5.
            Set<Integer> shown = new HashSet<>();
            for (ArticleEntity article : list.getData()) {
                shown.add(article.getInfoId());
            }
            assertEquals(ids, shown);
            assertEquals(1, list.getFooterLayoutCount());

            // Row 0 is taken to be data item 0, as the check against getData().get(0) needs, so no
            // header row may come before it.
            row(topics, (RecyclerView) topics.findViewById(R.id.recycler_view), 0).performClick();
            Intent opened = started(topics);
            // Type 4, the picture articles, opens ImageListDetailsActivity; types 2 and 3 open
            // NewsDetailActivity.
            assertEquals((kind == 4 ? ImageListDetailsActivity.class : NewsDetailActivity.class).getName(), opened.getComponent().getClassName());
            assertEquals(list.getData().get(0).getInfoId(), opened.getIntExtra("news_info_id", 0));
        }
    }
}
