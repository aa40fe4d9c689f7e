// Stand-in for the IM SDK's RequestCallBack (io.rong.imlib.filetransfer), part of an IM SDK whose
// server can't be had and which no registry serves. The callback SplashActivity and
// LiveRoomDetailsActivity hand to RongCloudManager.
package io.rong.imlib.filetransfer;

public interface RequestCallBack {

    void onComplete(String result);

    void onCanceled(Object tag);

    void onProgress(int progress);

    void onError(int errorCode);
}
