// Stand-in for the IM SDK's RongIMClient (io.rong.imlib), part of an IM SDK whose server can't be
// had and which no registry serves. The server is in-process: a static registry of chat rooms.
// Each RongIMClient is one client of it (getInstance() is this app's own; another participant in
// the same process makes one with new RongIMClient()). Connecting with a non-empty token succeeds
// and makes the token the client's user id; joining a room adds the client and hands it the room's
// last messages; a message sent to a room goes to every other client in it, and the sender hears
// success; quitting removes the client. Every callback and listener is called on the main Looper.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    /** Clients in each chat room. */
    private static final Map<String, List<RongIMClient>> ROOMS = new HashMap<>();
    /** Messages sent to each chat room, oldest first. */
    private static final Map<String, List<Message>> HISTORY = new HashMap<>();

    private String currentUserId;
    private UserInfo currentUserInfo;
    private OnReceiveMessageListener onReceiveMessageListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void connect(final String token, final ConnectCallback callback) {
        post(() -> {
            // Only an empty token is refused in this stub, and onError is never called. In the
            // SDK, the server decides whether a token is refused, and onError reports failed
            // connections.
            if (TextUtils.isEmpty(token)) {
                callback.onTokenIncorrect();
                return;
            }
            // In this stub the token itself becomes the user id. In the SDK the server names the
            // user.
            currentUserId = token;
            callback.onSuccess(token);
        });
    }

    /** Leaves every chat room and disconnects. */
    public void logout() {
        post(() -> {
            for (List<RongIMClient> members : ROOMS.values()) {
                members.remove(this);
            }
            currentUserId = null;
        });
    }

    /** The user info attached to messages this client sends. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        this.currentUserInfo = userInfo;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        this.onReceiveMessageListener = listener;
    }

    /** Joins the room and receives up to defMessageCount of its last messages (none when 0 or less). */
    public void joinChatRoom(final String roomId, final int defMessageCount, final OperationCallback callback) {
        post(() -> {
            if (currentUserId == null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
                return;
            }
            List<RongIMClient> members = ROOMS.get(roomId);
            if (members == null) {
                members = new ArrayList<>();
                ROOMS.put(roomId, members);
            }
            if (!members.contains(this)) {
                members.add(this);
            }
            callback.onSuccess();
            List<Message> history = HISTORY.get(roomId);
            if (history != null && defMessageCount > 0 && onReceiveMessageListener != null) {
                // Every message asked for is given here. The SDK caps this count and reads 0 as
                // its default count rather than none.
                int from = Math.max(0, history.size() - defMessageCount);
                for (int i = from; i < history.size(); i++) {
                    onReceiveMessageListener.onReceived(history.get(i), history.size() - 1 - i);
                }
            }
        });
    }

    public void quitChatRoom(final String roomId, final OperationCallback callback) {
        post(() -> {
            List<RongIMClient> members = ROOMS.get(roomId);
            if (members == null || !members.remove(this)) {
                callback.onError(ErrorCode.NOT_IN_CHATROOM);
                return;
            }
            callback.onSuccess();
        });
    }

    /**
     * Sends the message to its chat room (message.getTargetId()). The sender id, the time and,
     * when the content has none, the current user info are filled in. There are no push
     * notifications here, so pushContent and pushData are not used.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        post(() -> {
            if (currentUserId == null) {
                callback.onError(message, ErrorCode.NOT_CONNECTED);
                return;
            }
            List<RongIMClient> members = ROOMS.get(message.getTargetId());
            if (members == null || !members.contains(this)) {
                callback.onError(message, ErrorCode.NOT_IN_CHATROOM);
                return;
            }
            message.setSenderUserId(currentUserId);
            // The sent time comes from this device's clock here. In the SDK it comes from the
            // server.
            message.setSentTime(System.currentTimeMillis());
            if (message.getContent().getUserInfo() == null) {
                message.getContent().setUserInfo(currentUserInfo);
            }
            callback.onAttached(message);
            List<Message> history = HISTORY.get(message.getTargetId());
            if (history == null) {
                history = new ArrayList<>();
                HISTORY.put(message.getTargetId(), history);
            }
            history.add(message);
            for (RongIMClient member : new ArrayList<>(members)) {
                if (member != this && member.onReceiveMessageListener != null) {
                    member.onReceiveMessageListener.onReceived(message, 0);
                }
            }
            callback.onSuccess(message);
        });
    }

    public enum ErrorCode {
        /**
         * These codes are 1 to 3 in this stub, not the numbers the SDK gives them.
         */
        RC_CONN_USER_OR_PASSWD_ERROR(1),
        NOT_CONNECTED(2),
        NOT_IN_CHATROOM(3);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public abstract static class ConnectCallback {
        /** Connected as userId. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        /** The token was refused (it was empty). */
        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** A message arrived; left is how many more of the same batch follow. */
        boolean onReceived(Message message, int left);
    }
}
