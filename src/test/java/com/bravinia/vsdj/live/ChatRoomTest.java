/*
 * Checks the live room's chat through the RongCloud IM client. A second client joins the same chat
 * room and records what it hears, while the room's list shows both users' messages with level
 * badges. It also checks that leaving the room ends membership and that Send does nothing before
 * the match has loaded. Sends report failures through callback, which collects error codes in a
 * list that the tests compare as a string.
 */
package com.bravinia.vsdj.live;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravinia.vsdj.AppLauncher;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.match.MatchScreens;
import com.bravinia.vsdj.ui.match.activities.LiveRoomDetailsActivity;
import com.bravinia.vsdj.ui.match.fragments.ChatRoomFragment;
import com.veldanor.lib_common_module.widget.CustomSpan;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
public class ChatRoomTest extends LiveRooms {

    @Test
    public void membersOfTheRoomSeeEachOthersMessagesUntilTheyLeave() {
        ActivityController<LiveRoomDetailsActivity> controller = open("1003");
        LiveRoomDetailsActivity room = controller.get();
        // The chat room id comes from the match data, the same record the app loads.
        String chatRoom = match("1003").get("chatroom_id").getAsString();
        List<String> heard = new ArrayList<>();
        // The other member joins before the app sends anything, so it hears the first message.
        RongIMClient other = otherMember(chatRoom, heard);

        ((EditText) room.findViewById(R.id.edit)).setText("大家好");
        room.findViewById(R.id.send).performClick();
        AppLauncher.idle(Duration.ZERO);
        // The extra JSON carries level 8, which the room shows as the Lv.8 badge on that row.
        send(other, chatRoom, new UserInfo("2", "解说小王", null), "{\"level\":\"8\",\"vip\":\"0\"}", "欢迎");
        AppLauncher.idle(Duration.ZERO);

        // heard holds only the app user's message; the other member's own message is not delivered
        // back to it.
        assertEquals("[电竞玩家：大家好]", heard.toString());
        RecyclerView messages = fragment(room, ChatRoomFragment.class).getView().findViewById(R.id.recycler_view);
        // Three rows: the two messages sit at 1 and 2; row 0 is not checked here.
        assertEquals(3, messages.getAdapter().getItemCount());
        Spanned own = (Spanned) ((TextView) row(messages, 1).findViewById(R.id.message)).getText();
        assertEquals(" Lv.3电竞玩家：大家好", own.toString());
        // The level text is covered by a CustomSpan, and the leading space lies outside it.
        CustomSpan badge = own.getSpans(0, own.length(), CustomSpan.class)[0];
        assertEquals("Lv.3", own.subSequence(own.getSpanStart(badge), own.getSpanEnd(badge)).toString());
        assertEquals("Lv.8解说小王：欢迎", ((TextView) row(messages, 2).findViewById(R.id.message)).getText().toString());
        // The input is cleared once the message is sent.
        assertEquals("", ((EditText) room.findViewById(R.id.edit)).getText().toString());

        // Destroying the activity leaves the chat room, so a later send from the app's shared
        // client fails with NOT_IN_CHATROOM.
        controller.pause().stop().destroy();
        AppLauncher.idle(Duration.ZERO);
        List<RongIMClient.ErrorCode> errors = new ArrayList<>();
        RongIMClient.getInstance().sendMessage(Message.obtain(chatRoom, Conversation.ConversationType.CHATROOM, TextMessage.obtain("还在吗")),
                null, null, callback(errors));
        AppLauncher.idle(Duration.ZERO);
        assertEquals("[NOT_IN_CHATROOM]", errors.toString());
    }

    @Test
    public void sendingBeforeTheRoomHasLoadedSendsNothing() throws Exception {
        ActivityController<LiveRoomDetailsActivity> controller;
        // The match request is refused only while the room opens; closing the refusal right after
        // means nothing later in the test is affected.
        try (AutoCloseable refused = MatchScreens.refusing("api/fjmatch/get_by_id")) {
            controller = open("1003");
        }
        LiveRoomDetailsActivity room = controller.get();

        ((EditText) room.findViewById(R.id.edit)).setText("大家好");
        room.findViewById(R.id.send).performClick();
        AppLauncher.idle(Duration.ZERO);
        // The text stays in the box because nothing was sent.
        assertEquals("大家好", ((EditText) room.findViewById(R.id.edit)).getText().toString());
    }

    /** Another user of the app in the same room: connected, joined, and keeping what it hears. */
    private static RongIMClient otherMember(String chatRoom, List<String> heard) {
        RongIMClient other = new RongIMClient();
        // Records each message as "name：content" and returns false.
        other.setOnReceiveMessageListener((message, left) -> {
            TextMessage text = (TextMessage) message.getContent();
            heard.add(text.getUserInfo().getName() + "：" + text.getContent());
            return false;
        });
        // Connects as im-2 and joins the room only on success; any connect or join failure fails
        // the test through an AssertionError thrown in the callback.
        other.connect("im-2", new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                other.joinChatRoom(chatRoom, -1, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        throw new AssertionError(errorCode);
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                throw new AssertionError(errorCode);
            }

            @Override
            public void onTokenIncorrect() {
                throw new AssertionError();
            }
        });
        // Idles so that connect and join have finished before the client is handed back.
        AppLauncher.idle(Duration.ZERO);
        return other;
    }

    private static void send(RongIMClient client, String chatRoom, UserInfo sender, String extra, String text) {
        TextMessage content = TextMessage.obtain(text);
        content.setUserInfo(sender);
        content.setExtra(extra);
        List<RongIMClient.ErrorCode> errors = new ArrayList<>();
        client.sendMessage(Message.obtain(chatRoom, Conversation.ConversationType.CHATROOM, content), null, null, callback(errors));
        AppLauncher.idle(Duration.ZERO);
        // An empty error list means the send went through.
        assertEquals("[]", errors.toString());
    }

    /**
     * Only failures are recorded; attach and success are ignored.
     */
    private static IRongCallback.ISendMessageCallback callback(List<RongIMClient.ErrorCode> errors) {
        return new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                errors.add(errorCode);
            }
        };
    }
}
