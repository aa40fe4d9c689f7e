/*
 * Robolectric tests of the news comment screens, built on NewsScreens helpers. Each test signs in,
 * launches a comment screen for article 1 and waits with await until the adapter has loaded. It
 * then taps within a row and compares the result with the replacement's comment and like rows.
 * Expected orders are computed from the seed rows themselves: top-level comments sorted by
 * create_time, then by id. The tests therefore hold for any seed that has more than ten top-level
 * comments on article 1.
 */
package com.bravinia.vsdj.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.CommentEntity;
import com.bravinia.vsdj.ui.news.activities.CommentListActivity;
import com.bravinia.vsdj.ui.news.activities.NewsDetailActivity;
import com.bravinia.vsdj.ui.news.activities.ReplyListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The comment list (job 13) and a reply thread (job 14), and the order and badges of comments. */
public class CommentsTest extends NewsScreens {

    @Test
    public void theCommentListTakesLikesCommentsAndRepliesAndOpensAThread() {
        signIn();
        CommentListActivity screen = AppLauncher.launch(CommentListActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 1));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<CommentEntity, ?> comments = list(screen.getWindow().getDecorView());
        // The first page holds 10 comments, newest first.
        await(() -> comments.getData().size() == 10);
        assertEquals(commentIds(false).subList(0, 10), shownIds(comments));
        ((SmartRefreshLayout) screen.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        // The wait ends only once every top-level comment is shown and the adapter holds exactly
        // one footer view.
        await(() -> shownIds(comments).equals(commentIds(false)) && comments.getFooterLayoutCount() == 1);

        // On this screen a row's position equals its data index, so row 2 shows getItem(2).
        CommentEntity liked = comments.getItem(2);
        int likes = likes(1, liked.getId()).size();
        row(screen, list, 2).findViewById(R.id.like).performClick();
        // The like count on the row must rise from n to n+1, and the server must record the like
        // for this user.
        await(() -> ((TextView) row(screen, list, 2).findViewById(R.id.like)).getText().toString().equals(String.valueOf(likes + 1)));
        assertTrue(likedByUser(1, liked.getId()));

        CommentEntity answered = comments.getItem(3);
        row(screen, list, 3).findViewById(R.id.reply).performClick();
        send("楼上说得好");
        await(() -> comments("楼上说得好").size() == 1);
        JsonObject reply = comments("楼上说得好").get(0);
        // A reply to a top-level comment names that comment both as the one answered and as the
        // root.
        assertEquals(answered.getId(), reply.get("comment_id").getAsInt());
        assertEquals(answered.getUid(), reply.get("comment_uid").getAsInt());
        assertEquals(answered.getId(), reply.get("root_comment_id").getAsInt());

        // Takes the first loaded comment with more than 3 replies; get() throws if none is loaded,
        // so the seed must hold one.
        CommentEntity thread = commentWithReplies(comments.getData());
        row(screen, list, comments.getData().indexOf(thread)).findViewById(R.id.reply_container).performClick();
        Intent opened = started(screen);
        assertEquals(ReplyListActivity.class.getName(), opened.getComponent().getClassName());
        // The thread screen receives the tapped comment as the parcelable extra comment_model.
        assertEquals(thread.getId(), ((CommentEntity) opened.getParcelableExtra("comment_model")).getId());
    }

    @Test
    public void aReplyThreadTakesLikesAndAnswersTheRightCommentAndUser() {
        signIn();
        ReplyListActivity thread = openThread();
        RecyclerView list = thread.findViewById(R.id.recycler_view);
        BaseQuickAdapter<CommentEntity, ?> replies = list(thread.getWindow().getDecorView());
        int total = rows("news_comments", row -> row.get("root_comment_id").getAsInt() == 1).size();
        // The data holds the section entry plus every reply to comment 1, and the section's name
        // carries the reply count.
        assertEquals(total + 1, replies.getData().size());
        assertEquals("全部回复(" + total + ")", replies.getItem(0).getItemTypeName());

        // row 0 of the list is the opened comment, row 1 the section (data 0), then the replies
        CommentEntity answered = replies.getItem(2);
        int likes = likes(1, answered.getId()).size();
        row(thread, list, 3).findViewById(R.id.like).performClick();
        await(() -> ((TextView) row(thread, list, 3).findViewById(R.id.like)).getText().toString().equals(String.valueOf(likes + 1)));
        assertTrue(likedByUser(1, answered.getId()));

        // Tapping the row body answers that reply, like its reply button does.
        row(thread, list, 3).performClick();
        send("回复你的观点");
        await(() -> comments("回复你的观点").size() == 1);
        JsonObject reply = comments("回复你的观点").get(0);
        assertEquals(answered.getId(), reply.get("comment_id").getAsInt());
        assertEquals(answered.getUid(), reply.get("comment_uid").getAsInt());
        // The root stays comment 1 while comment_id names the reply answered, so nested answers
        // stay in one thread.
        assertEquals(1, reply.get("root_comment_id").getAsInt());
        // The new reply appears at data index 1, just below the section, and the section's count
        // rises by one.
        await(() -> replies.getItem(1).getContent().equals("回复你的观点"));
        assertEquals("全部回复(" + (total + 1) + ")", ((TextView) row(thread, list, 1).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aThreadRowsReplyButtonAnswersThatReplyAndItsAuthor() {
        signIn();
        ReplyListActivity thread = openThread();
        RecyclerView list = thread.findViewById(R.id.recycler_view);
        // The explicit type argument lets getItem return a CommentEntity directly.
        CommentEntity answered = NewsScreens.<CommentEntity>list(thread.getWindow().getDecorView()).getItem(2);
        row(thread, list, 3).findViewById(R.id.reply).performClick();
        send("你这条说得对");
        await(() -> comments("你这条说得对").size() == 1);
        assertEquals(answered.getId(), comments("你这条说得对").get(0).get("comment_id").getAsInt());
        assertEquals(answered.getUid(), comments("你这条说得对").get(0).get("comment_uid").getAsInt());
    }

    @Test
    public void theSortButtonTurnsTheCommentsOldestFirstAndBack() {
        signIn();
        NewsDetailActivity detail = AppLauncher.launch(NewsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 1));
        BaseQuickAdapter<CommentEntity, ?> comments = list(detail.findViewById(R.id.comment_fragment));
        await(() -> comments.getData().size() == 10);
        // The first tap on this button turns the comments oldest first, and a second tap turns
        // them back to newest first.
        detail.findViewById(R.id.tv_frequency).performClick();
        await(() -> shownIds(comments).equals(commentIds(true).subList(0, 10)));
        detail.findViewById(R.id.tv_frequency).performClick();
        await(() -> shownIds(comments).equals(commentIds(false).subList(0, 10)));
    }

    @Test
    public void membersWearTheBadgeOfTheirMembership() {
        signIn();
        CommentListActivity screen = AppLauncher.launch(CommentListActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 1));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<CommentEntity, ?> comments = list(screen.getWindow().getDecorView());
        await(() -> comments.getData().size() == 10);
        for (int i = 0; i < comments.getData().size(); i++) {
            ImageView badge = row(screen, list, i).findViewById(R.id.member);
            int member = comments.getItem(i).getMember();
            // Member 0 hides the badge; member 3 shows the annual badge; any other nonzero value
            // shows the plain member badge.
            assertEquals(member == 0 ? View.GONE : View.VISIBLE, badge.getVisibility());
            if (member != 0) {
                assertEquals(member == 3 ? R.drawable.common_ic_annual_member : R.drawable.common_ic_member,
                        shadowOf(badge.getDrawable()).getCreatedFromResId());
            }
        }
    }

    /** The thread of the first comment on article 1, opened from the comment list. */
    private static ReplyListActivity openThread() {
        CommentListActivity screen = AppLauncher.launch(CommentListActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 1));
        BaseQuickAdapter<CommentEntity, ?> comments = list(screen.getWindow().getDecorView());
        await(() -> comments.getData().size() == 10);
        // Finds the row of comment 1 among the first 10 loaded; get() throws if it is not on the
        // first page.
        int position = comments.getData().indexOf(comments.getData().stream().filter(c -> c.getId() == 1).findFirst().get());
        row(screen, (RecyclerView) screen.findViewById(R.id.recycler_view), position).performClick();
        ReplyListActivity thread = next(screen);
        BaseQuickAdapter<CommentEntity, ?> replies = list(thread.getWindow().getDecorView());
        // More than one entry means replies have loaded in addition to the section.
        await(() -> replies.getData().size() > 1);
        return thread;
    }

    private static CommentEntity commentWithReplies(List<CommentEntity> comments) {
        return comments.stream().filter(c -> c.getReplyData() != null && c.getReplyData().getTotal() > 3).findFirst().get();
    }

    /** The ids of the comments on article 1, newest first or, ascending, oldest first. */
    private static List<Integer> commentIds(boolean ascending) {
        List<JsonObject> rows = rows("news_comments", row -> row.get("info_id").getAsInt() == 1
                && row.get("classify_id").getAsInt() == 1 && row.get("root_comment_id").getAsInt() == 0);
        // Ties on create_time are broken by id; reversed() flips both keys, so newest first also
        // puts the higher id first.
        Comparator<JsonObject> byTime = Comparator.comparing((JsonObject row) -> row.get("create_time").getAsLong())
                .thenComparing(row -> row.get("id").getAsInt());
        rows.sort(ascending ? byTime : byTime.reversed());
        List<Integer> ids = new ArrayList<>();
        rows.forEach(row -> ids.add(row.get("id").getAsInt()));
        return ids;
    }

    private static List<Integer> shownIds(BaseQuickAdapter<CommentEntity, ?> comments) {
        List<Integer> ids = new ArrayList<>();
        comments.getData().forEach(comment -> ids.add(comment.getId()));
        return ids;
    }
}
