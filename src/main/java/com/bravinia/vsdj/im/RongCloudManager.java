/*
 * Wraps the RongIM and RongIMClient singletons behind one lazily created instance. init must run
 * first: it stores the Application, which showLoginConflictDialog later casts to
 * EsportsApplication to find the current screen, and it registers onReceived as the receive
 * listener. connect and sendTextMessage turn the SDK's callbacks into the app's RequestCallBack,
 * while the chat-room calls pass OperationCallback straight through. Outgoing texts carry the
 * sender's UserInfo and a Gson-encoded SenderExtra, which onReceived decodes for each text that
 * arrives.
 */
package com.bravinia.vsdj.im;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.bravinia.vsdj.EsportsApplication;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.model.ChatMessageModel;
import com.bravinia.vsdj.ui.user.activities.LoginActivity;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.filetransfer.RequestCallBack;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * The app's one way into IM: connecting the logged-in user, the live rooms' chat (join, send,
 * quit) and logging out. Text received in a room is posted on EventBus as a ChatMessageModel.
 */
public class RongCloudManager {

    private static RongCloudManager instance;
    /**
     * Set only by init, so it is null until init has run.
     */
    private Application application;
    /**
     * One Gson serves both sides, encoding SenderExtra in sendTextMessage and decoding it in
     * onReceived.
     */
    private final Gson gson = new Gson();

    public static RongCloudManager getInstance() {
        // Checked twice. The outer test skips the lock once the instance exists, and the inner one
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RongCloudManager.class) {
                if (instance == null) {
                    instance = new RongCloudManager();
                }
            }
        }
        return instance;
    }

    /**
     * Called once after RongIM.init, in the main process.
     */
    public static void init(Application application) {
        getInstance().application = application;
        // Registers the instance's private onReceived with the SDK, so every incoming message
        // reaches it, not only chat-room text.
        RongIM.getInstance().setOnReceiveMessageListener(getInstance()::onReceived);
    }

    /**
     * onComplete gets the user id of the connection; onError gets the IM error code.
     */
    public void connect(String token, RequestCallBack callback) {
        // The SDK's three outcomes are folded into RequestCallBack's two: success, or failure with
        // an int code.
        RongIM.getInstance().connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                callback.onComplete(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode.getValue());
            }

            @Override
            public void onTokenIncorrect() {
                // A rejected token has no code of its own here, so it is reported as the
                // user-or-password error code.
                callback.onError(RongIMClient.ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR.getValue());
            }
        });
    }

    /**
     * Joins without fetching earlier messages of the room.
     */
    public void joinChatRoom(String roomId, RongIMClient.OperationCallback callback) {
        // The -1 message count is what makes the join skip the room's earlier messages. The
        // callback goes to the SDK unchanged.
        RongIMClient.getInstance().joinChatRoom(roomId, -1, callback);
    }

    public void quitChatRoom(String roomId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(roomId, callback);
    }

    /**
     * The message carries the sender's id, nickname and avatar, and in its extra the level and
     * membership type, so other members can show them. onComplete gets the sent text.
     */
    public void sendTextMessage(String roomId, String text, RequestCallBack callback) {
        // Sender details are read from UserPrefs at send time, so a changed nickname or avatar
        // shows from the next message on.
        UserPrefs userPrefs = UserPrefs.getInstance();
        TextMessage content = TextMessage.obtain(text);
        String avatar = userPrefs.getAvatar();
        // A null avatar is kept as null rather than passed to Uri.parse.
        content.setUserInfo(new UserInfo(userPrefs.getUserId(), userPrefs.getNickname(),
                avatar == null ? null : Uri.parse(avatar)));
        // Gson uses the field names as keys, so the extra holds level and vip, which onReceived
        // reads back with the same class.
        content.setExtra(gson.toJson(new SenderExtra(userPrefs.getLevel(), userPrefs.getVip())));
        // Addressed as a chat-room conversation, with the room id as its target.
        Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content);
        // No push content or push data is given.
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // The caller receives the text it passed in, not the SDK's Message.
                callback.onComplete(text);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode.getValue());
            }
        });
    }

    /**
     * Text from another member becomes a rank 2 ChatMessageModel; other message types are left
     * to IM.
     */
    private boolean onReceived(Message message, int left) {
        // Messages of any other content type post nothing.
        if (message.getContent() instanceof TextMessage) {
            TextMessage content = (TextMessage) message.getContent();
            UserInfo sender = content.getUserInfo();
            SenderExtra extra = gson.fromJson(content.getExtra(), SenderExtra.class);
            // The sender's id and name come from the UserInfo that sendTextMessage attached, and
            // the level and vip come from the decoded extra.
            EventBus.getDefault().post(new ChatMessageModel(2, sender.getUserId(), sender.getName(),
                    content.getContent(), extra.level, extra.vip));
        }
        return false;
    }

    /**
     * Told over the screen the user is on: the IM connection was refused (another device logged
     * in with this account, or the token is no longer valid). Confirming logs out and opens the
     * login screen.
     */
    public void showLoginConflictDialog() {
        // Relies on init having stored the application. The screen tracked at this moment hosts
        // the dialog.
        Activity activity = ((EsportsApplication) application).activityTracker.getCurrentActivity();
        if (activity == null) {
            // When no activity is tracked, nothing is shown and nothing is logged out.
            return;
        }
        // The dialog cannot be cancelled, so its one button, which logs out, is the only way to
        // close it.
        new AlertDialog.Builder(activity)
                .setMessage("您的账号已在其他设备登录，请重新登录")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    // IM is disconnected first, then the stored session is cleared, then the login
                    // screen opens.
                    logout();
                    UserPrefs.getInstance().logout();
                    // NEW_TASK together with CLEAR_TASK removes every screen in the task, so Back
                    // cannot return to a logged-in page.
                    activity.startActivity(new Intent(activity, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                })
                .show();
    }

    /**
     * Disconnects from IM; the user gets no IM messages until the next connect.
     */
    public void logout() {
        RongIM.getInstance().logout();
    }

    /**
     * What a chat message carries in its extra besides the text.
     */
    private static class SenderExtra {
        /**
         * Both values are Strings. If a received extra lacks a key, Gson leaves that field null.
         */
        private final String level;
        private final String vip;

        SenderExtra(String level, String vip) {
            this.level = level;
            this.vip = vip;
        }
    }
}
