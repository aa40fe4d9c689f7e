// Stand-in for the IM SDK's IRongCallback (io.rong.imlib), part of an IM SDK whose server can't be
// had and which no registry serves.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    /** The answer to RongIMClient.sendMessage, on the main thread. */
    interface ISendMessageCallback {
        /** The message is filled in and about to go out. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
