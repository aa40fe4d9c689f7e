package com.bravinia.vsdj.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.veldanor.lib_common_module.utils.AppInstallUtils;
import com.bravinia.vsdj.EsportsApplication;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.event.MessageEvent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Bottom-anchored share panel with four targets: QQ, WeChat chat, WeChat moments and copy link.
 * Each action dismisses the dialog, and each one reads shareParams, so open the dialog through
 * show(ShareParams).
 */
public class ShareDialog extends Dialog {

    private Activity activity;
    private ShareParams shareParams;

    public ShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_share);
        Window window = getWindow();
        if (null != window) {
            // Full width at the bottom with a transparent window background, so only the layout's
            // own panel is visible. The attributes take effect once setAttributes is called below.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setWindowAnimations(R.style.common_AnimBottom);
            window.setAttributes(layoutParams);
        }
        // Tapping the surrounding container closes the dialog, the same as Cancel.
        findViewById(R.id.dialog_container).setOnClickListener(this::onContainerClicked);
        findViewById(R.id.dialog_tv_cancel).setOnClickListener(this::onCancelClicked);
        findViewById(R.id.dialog_iv_share_qq).setOnClickListener(this::onQqClicked);
        findViewById(R.id.dialog_iv_share_wx).setOnClickListener(this::onWxClicked);
        findViewById(R.id.dialog_iv_share_friend).setOnClickListener(this::onFriendClicked);
        findViewById(R.id.dialog_iv_share_link).setOnClickListener(this::onLinkClicked);
    }

    private void onContainerClicked(View view) {
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onQqClicked(View view) {
        shareToQq();
    }

    private void onWxClicked(View view) {
        shareToWx();
    }

    private void onFriendClicked(View view) {
        shareToWxMoments();
    }

    private void onLinkClicked(View view) {
        copyLink();
    }

    private void shareToQq() {
        // Dismissed first so the panel closes even when QQ is missing and the install prompt
        // appears instead.
        dismiss();
        if (!AppInstallUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
            AppInstallUtils.showInstallDialog(activity, "com.tencent.mobileqq");
            return;
        }
        Bundle params = new Bundle();
        int shareType = 1;
        params.putInt("req_type", shareType);
        params.putString("title", shareParams.title);
        params.putString("summary", shareParams.desc);
        params.putString("targetUrl", shareParams.targetUrl);
        params.putString("imageUrl", shareParams.imageUrl);
        // The result goes out over EventBus as code 1 for complete, 2 for error (with the error
        // detail) and 3 for cancel. Subscribers depend on these numbers.
        EsportsApplication.tencent.a(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                EventBus.getDefault().post(new MessageEvent(1));
            }

            @Override
            public void onError(UiError uiError) {
                EventBus.getDefault().post(new MessageEvent(2, uiError.bdJ));
            }

            @Override
            public void onCancel() {
                EventBus.getDefault().post(new MessageEvent(3));
            }
        });
    }

    private void shareToWx() {
        if (!AppInstallUtils.isAppInstalled(activity, "com.tencent.mm")) {
            AppInstallUtils.showInstallDialog(activity, "com.tencent.mm");
        } else {
            // Started off the main thread because shareWebPage does network I/O. The dialog is
            // dismissed right away without waiting for the send.
            new Thread(this::sendWxSession).start();
        }
        dismiss();
    }

    private void sendWxSession() {
        shareWebPage(SendMessageToWX.Req.WXSceneSession);
    }

    private void shareToWxMoments() {
        if (!AppInstallUtils.isAppInstalled(activity, "com.tencent.mm")) {
            AppInstallUtils.showInstallDialog(activity, "com.tencent.mm");
        } else {
            new Thread(this::sendWxMoments).start();
        }
        dismiss();
    }

    private void sendWxMoments() {
        shareWebPage(SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Runs on a worker thread because it downloads the image from imageUrl. requestScene is 0 from
     * sendWxSession and 1 from sendWxMoments.
     */
    private void shareWebPage(int requestScene) {
        try {
            com.tencent.mm.opensdk.modelmsg.WXWebpageObject webpage = new com.tencent.mm.opensdk.modelmsg.WXWebpageObject();
            webpage.webpageUrl = shareParams.targetUrl;
            com.tencent.mm.opensdk.modelmsg.WXMediaMessage msg = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage(webpage);
            msg.title = shareParams.title;
            msg.description = shareParams.desc;
            URL url = new URL(shareParams.imageUrl);
            Bitmap bmp;
            try (InputStream in = url.openStream()) {
                bmp = BitmapFactory.decodeStream(in);
            }
            if (bmp == null) {
                throw new IOException("Not an image: " + url);
            }
            // The thumbnail is always forced to 120x150 regardless of the source aspect ratio. For
            // example, a 600x600 image is stretched to 120 wide by 150 high.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            msg.thumbData = stream.toByteArray();
            bmp.recycle();
            com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
            req.scene = requestScene;
            req.message = msg;
            // The current time in milliseconds gives each request a distinct string, unless two
            // sends land in the same millisecond.
            req.transaction = String.valueOf(System.currentTimeMillis());
            EsportsApplication.wxApi.sendReq(req);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            dismiss();
        }
    }

    private void copyLink() {
        dismiss();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", shareParams.targetUrl);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Store the parameters before showing, since every share action reads them. Calling the plain
     * show() leaves them unset.
     */
    public void show(ShareParams shareParams) {
        this.shareParams = shareParams;
        super.show();
    }

    public static class ShareParams {
        public String title;
        public String targetUrl;
        public String desc;
        public String imageUrl;

        public ShareParams(String title, String targetUrl, String desc, String imageUrl) {
            this.title = title;
            this.targetUrl = targetUrl;
            this.desc = desc;
            this.imageUrl = imageUrl;
        }
    }
}
