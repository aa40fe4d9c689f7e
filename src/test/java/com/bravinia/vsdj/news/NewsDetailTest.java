/*
 * Drives NewsDetailActivity through Robolectric and checks what it shows against the rows
 * ApiServer holds, using the NewsScreens helpers to sign in, wait for answers and read tables. The
 * first test walks the signed-in path in order: content and comments, a like and its undo, copying
 * the share link, then posting a comment. The others cover handing share requests to WeChat for
 * both scenes, a signed-out like being sent to login, and a blank comment being refused.
 */
package com.bravinia.vsdj.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.account.AppsOnDevice;
import com.bravinia.vsdj.data.entities.CommentEntity;
import com.bravinia.vsdj.ui.dialog.ShareDialog;
import com.bravinia.vsdj.ui.news.activities.NewsDetailActivity;
import com.bravinia.vsdj.ui.user.activities.LoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** Reading an article (job 10): its content, like and unlike, share, and posting a comment. */
public class NewsDetailTest extends NewsScreens {

    @Test
    public void anArticleShowsItsContentAndTakesLikesSharesAndComments() {
        signIn();
        JsonObject news = news(1);
        // The detail screen is launched straight from its intent, without going through the feed.
        NewsDetailActivity detail = AppLauncher.launch(NewsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 1));
        assertEquals(news.get("title").getAsString(), ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The body is handed to the WebView through loadDataWithBaseURL, so the shadow's last such
        // call gives the HTML that was actually loaded; only one known paragraph of article 1 is
        // looked for.
        String html = shadowOf((WebView) detail.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<p>本周苍穹战队将迎来两场硬仗。</p>"));
        BaseQuickAdapter<CommentEntity, ?> comments = list(detail.findViewById(R.id.comment_fragment));
        // Comments arrive asynchronously, so await keeps the app running until the adapter holds
        // exactly 10 entries.
        await(() -> comments.getData().size() == 10);

        TextView like = detail.findViewById(R.id.tv_like_num);
        // Comment id 0 selects likes on the article itself, so the label must equal the number of
        // those news_praises rows.
        int likes = likes(1, 0).size();
        assertEquals(String.valueOf(likes), like.getText().toString());
        // A click likes the article: the label goes from likes to likes + 1 once the answer comes
        // back (3 becomes 4, for example), and USER's server row plus the selected state show the
        // like was stored and not only drawn.
        like.performClick();
        await(() -> like.getText().toString().equals(String.valueOf(likes + 1)));
        assertTrue(likedByUser(1, 0) && like.isSelected());
        // A second click on the same view unlikes, returning the label to the starting count and
        // removing USER's row.
        like.performClick();
        await(() -> like.getText().toString().equals(String.valueOf(likes)));
        assertFalse(likedByUser(1, 0) || like.isSelected());

        detail.findViewById(R.id.iv_action).performClick();
        // ShadowDialog hands back the dialog the icon opened, without the screen exposing it.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        // The link button copies the common_share_url string to the clipboard instead of sending
        // to an app.
        share.findViewById(R.id.dialog_iv_share_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(detail.getString(R.string.common_share_url), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Tapping the comment bar opens the input popup that send then fills and submits.
        detail.findViewById(R.id.tv_comment).performClick();
        PopupWindow input = send("写得真好，期待周六");
        // A new comment is expected at the top of the list, so only index 0 is awaited.
        await(() -> comments.getData().get(0).getContent().equals("写得真好，期待周六"));
        List<JsonObject> posted = comments("写得真好，期待周六");
        // The server must hold exactly one row with this text, by USER and with root_comment_id 0,
        // and the list entry must carry that row's id.
        assertEquals(1, posted.size());
        assertEquals(USER, posted.get(0).get("uid").getAsInt());
        assertEquals(0, posted.get(0).get("root_comment_id").getAsInt());
        assertEquals(posted.get(0).get("id").getAsInt(), comments.getData().get(0).getId());
        // After a successful post the input closes; in the blank-comment test it stays open.
        assertFalse(input.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Robolectric's legacy PNG is stored uncompressed, past the SDK's 64 KB thumbnail bound
    public void weChatSharesHandTheChatThenTheMomentsRequestToWeChat() throws Exception {
        // Registers a com.tencent.mm package with the signature from AppsOnDevice, so that the
        // WeChat SDK sees WeChat as installed and sends its requests there.
        AppsOnDevice.install("com.tencent.mm", AppsOnDevice.weChatSignature());
        NewsDetailActivity detail = AppLauncher.launch(NewsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 1));
        // MockWebServer serves the thumbnail URL named in the share parameters; try-with-resources
        // shuts it down after both shares.
        try (MockWebServer pictures = new MockWebServer()) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A 60 by 60 PNG is encoded once and served again on each pass.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            ShareDialog share = new ShareDialog(detail);
            ShareDialog.ShareParams params = new ShareDialog.ShareParams("战报", "https://share.example/news/1", "苍穹战队", pictures.url("/thumb.png").toString());
            // buttons and scenes are paired by index: the chat button must send a WXSceneSession
            // request and the moments button a WXSceneTimeline one.
            int[] buttons = {R.id.dialog_iv_share_wx, R.id.dialog_iv_share_friend};
            int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
            for (int i = 0; i < 2; i++) {
                // Enqueued before each share, since each served request uses up one response.
                pictures.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
                share.show(params);
                share.findViewById(buttons[i]).performClick();
                // Sharing completes asynchronously, so the test waits until an activity start is
                // pending before taking it.
                await(() -> shadowOf(detail).peekNextStartedActivity() != null);
                Intent request = started(detail);
                assertEquals("com.tencent.mm", request.getComponent().getPackageName());
                SendMessageToWX.Req sent = new SendMessageToWX.Req();
                // fromBundle rebuilds the request from the intent extras, which gives back the
                // scene and the webpage object that were sent.
                sent.fromBundle(request.getExtras());
                assertEquals(scenes[i], sent.scene);
                assertEquals(params.targetUrl, ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
            }
        }
    }

    @Test
    public void aSignedOutReaderIsSentToLoginByALike() {
        // No signIn here, so the screen runs for a signed-out reader.
        NewsDetailActivity detail = AppLauncher.launch(NewsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 1));
        TextView like = detail.findViewById(R.id.tv_like_num);
        int likes = likes(1, 0).size();
        assertEquals(String.valueOf(likes), like.getText().toString());
        like.performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The like must start LoginActivity and change neither the server's rows nor the shown
        // count.
        assertEquals(LoginActivity.class.getName(), started(detail).getComponent().getClassName());
        assertEquals(likes, likes(1, 0).size());
        assertEquals(String.valueOf(likes), like.getText().toString());
    }

    @Test
    public void anEmptyCommentIsRefusedWithTheServersReason() {
        signIn();
        // The count is taken before the attempt so that any stored row would show as a difference.
        int count = rows("news_comments", row -> true).size();
        NewsDetailActivity detail = AppLauncher.launch(NewsDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 1));
        detail.findViewById(R.id.tv_comment).performClick();
        // Blank text is expected to be refused: await watches for the message toast, then the
        // unchanged row count and the still-open input show nothing was stored or dismissed.
        PopupWindow input = send("   ");
        await(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(count, rows("news_comments", row -> true).size());
        assertTrue(input.isShowing());
    }
}
