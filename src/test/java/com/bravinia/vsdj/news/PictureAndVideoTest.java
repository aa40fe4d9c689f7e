/*
 * Drives the picture-article screen and the short-video feed of game 1 as a signed-in user,
 * checking what each shows against the news and news_comments rows. Every like tap is followed by
 * an await on both the screen (count text, selected state) and likedByUser. Two of the three flows
 * tap again, so the like count ends where it began. Comments go out through send and are found
 * again by their text with comments(...), and must then carry the article's info_id.
 */
package com.bravinia.vsdj.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.ArticleEntity;
import com.bravinia.vsdj.ui.news.activities.CommentListActivity;
import com.bravinia.vsdj.ui.news.activities.ImageListDetailsActivity;
import com.bravinia.vsdj.ui.news.activities.NewsVideoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A picture article (job 11) and the short videos (job 12): their pages, likes and comments. */
public class PictureAndVideoTest extends NewsScreens {

    @Test
    public void aPictureArticlePagesItsImagesAndTakesLikesAndComments() {
        signIn();
        // Takes the first news row with classify_id 4; get(0) throws when the data has none. The
        // same 4 is passed at launch and must come back as news_classify_id in the comment list
        // intent.
        JsonObject news = rows("news", row -> row.get("classify_id").getAsInt() == 4).get(0);
        int id = news.get("id").getAsInt();
        ImageListDetailsActivity pictures = AppLauncher.launch(ImageListDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), id, 4));
        ViewPager pages = pictures.findViewById(R.id.vp_image_list);
        TextView caption = pictures.findViewById(R.id.tv_image_title);
        int count = news.getAsJsonArray("images").size();
        assertEquals(count, pages.getAdapter().getCount());
        // The caption counts pages from 1: with 3 images, page 0 reads "1/3" followed by the
        // title, and after setCurrentItem(1) it reads "2/3". The article needs at least two
        // images, because ViewPager clamps setCurrentItem(1) to page 0 when there is only one.
        assertEquals("1/" + count + " 标题：" + news.get("title").getAsString(), caption.getText().toString());
        pages.setCurrentItem(1);
        assertEquals("2/" + count + " 标题：" + news.get("title").getAsString(), caption.getText().toString());

        TextView like = pictures.findViewById(R.id.tv_like_num);
        // This baseline is taken before the first tap; the count text is expected to go from it to
        // it plus one and then back.
        int likes = likes(id, 0).size();
        like.performClick();
        await(() -> like.getText().toString().equals(String.valueOf(likes + 1)));
        assertTrue(likedByUser(id, 0) && like.isSelected());
        // The second tap takes the like back. The test waits for both the data and the selected
        // state before reading the text, which leaves the likes as they were found.
        like.performClick();
        await(() -> !likedByUser(id, 0) && !like.isSelected());
        assertEquals(String.valueOf(likes), like.getText().toString());

        TextView comments = pictures.findViewById(R.id.tv_comment_num);
        assertEquals(String.valueOf(rows("news_comments", row -> row.get("info_id").getAsInt() == id).size()), comments.getText().toString());
        comments.performClick();
        Intent list = started(pictures);
        assertEquals(CommentListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(id, list.getIntExtra("news_info_id", 0));
        assertEquals(4, list.getIntExtra("news_classify_id", 0));

        pictures.findViewById(R.id.tv_comment).performClick();
        send("现场氛围太棒了");
        // The wait ends only when exactly one comment has this text, so the text must not already
        // be in the comment data.
        await(() -> comments("现场氛围太棒了").size() == 1);
        assertEquals(id, comments("现场氛围太棒了").get(0).get("info_id").getAsInt());
    }

    @Test
    public void shortVideosPlayPageByPageAndTakeLikesAndComments() {
        signIn();
        // The 1 passed here is the game whose classify_id 3 rows the feed's data must match in
        // number.
        NewsVideoActivity videos = AppLauncher.launch(NewsVideoActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        RecyclerView list = videos.findViewById(R.id.recycler_view);
        BaseQuickAdapter<ArticleEntity, ?> feed = list(videos.getWindow().getDecorView());
        assertEquals(rows("news", row -> row.get("classify_id").getAsInt() == 3 && row.get("game_id").getAsInt() == 1).size(),
                feed.getData().size());
        assertTrue(playsIn(row(videos, list, 0)));

        // A swipe of half the list's height brings the second video into place; its player starts
        // later, hence the wait rather than an assert.
        swipeUp(list);
        await(() -> playsIn(row(videos, list, 1)));
        View second = row(videos, list, 1);
        ArticleEntity video = feed.getItem(1);
        int likes = likes(video.getInfoId(), 0).size();
        second.findViewById(R.id.tv_like_num).performClick();
        await(() -> likedByUser(video.getInfoId(), 0));
        // Each check looks the row up again instead of reusing second, because RecyclerView may
        // bind position 1 to another view after the item changes.
        await(() -> ((TextView) row(videos, list, 1).findViewById(R.id.tv_like_num)).getText().toString().equals(String.valueOf(likes + 1)));
        assertTrue(row(videos, list, 1).findViewById(R.id.tv_like_num).isSelected());

        // getCommentNum is a String, so the baseline is parsed from the entity before commenting;
        // parseInt throws if it is not a number.
        int commentCount = Integer.parseInt(video.getCommentNum());
        row(videos, list, 1).findViewById(R.id.tv_comment).performClick();
        send("这个操作太秀了");
        await(() -> ((TextView) row(videos, list, 1).findViewById(R.id.tv_comment_num)).getText().toString()
                .equals(String.valueOf(commentCount + 1)));
        assertEquals(video.getInfoId(), comments("这个操作太秀了").get(0).get("info_id").getAsInt());
    }

    @Test
    public void aShortVideosSecondLikeTapTakesTheLikeBack() {
        signIn();
        NewsVideoActivity videos = AppLauncher.launch(NewsVideoActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        RecyclerView list = videos.findViewById(R.id.recycler_view);
        ArticleEntity video = NewsScreens.<ArticleEntity>list(videos.getWindow().getDecorView()).getItem(0);
        int likes = likes(video.getInfoId(), 0).size();
        row(videos, list, 0).findViewById(R.id.tv_like_num).performClick();
        // The adapter's own item is watched, so getPraiseCount and isPraise must change on this
        // object. The second tap waits for a completed like: recorded, and the count at the
        // baseline plus one.
        await(() -> likedByUser(video.getInfoId(), 0) && video.getPraiseCount() == likes + 1);
        row(videos, list, 0).findViewById(R.id.tv_like_num).performClick();
        await(() -> !likedByUser(video.getInfoId(), 0) && !video.isPraise());
        assertEquals(String.valueOf(likes), ((TextView) row(videos, list, 0).findViewById(R.id.tv_like_num)).getText().toString());
    }

    /** A finger flicking the list up by half its height. */
    private static void swipeUp(RecyclerView list) {
        long start = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // With a list 1000 px high: down at y 800, then five moves 10 ms apart to 700, 600, 500,
        // 400 and 300, then up at 60 ms at 300, all at half the width. Every event shares start as
        // its down time, making them one gesture.
        float y = list.getHeight() * 0.8f;
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 5; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x, y - step * list.getHeight() / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 60, MotionEvent.ACTION_UP, x, y - list.getHeight() / 2f, 0));
    }

    /** Whether the one player of the video screen sits in this row and plays. */
    private static boolean playsIn(View row) {
        ViewGroup container = row.findViewById(R.id.video_container);
        // Only the container's direct children are examined; the result is false when none is a
        // VideoView that reports isPlaying. A row without video_container throws
        // NullPointerException at getChildCount.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof VideoView && ((VideoView) container.getChildAt(i)).isPlaying()) {
                return true;
            }
        }
        return false;
    }
}
