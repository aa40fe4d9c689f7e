// Stand-in for the version-check library's DownloadBuilder (com.allenliu.versionchecklib.v2.builder),
// which no registry serves. Written from MainActivity's calls: executeMission shows an AlertDialog
// with UIData's title and content; confirming downloads the APK with OkHttp (off the main thread)
// to downloadAPKPath/apkName.apk, with a progress dialog and a retry dialog on failure when asked
// for, and then starts the package installer. With a force-update listener the dialogs cannot be
// dismissed and declining calls that listener; otherwise declining calls the cancel listener.
// There is no notification: setShowNotification is accepted and left unused.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadBuilder {

    /** Called when the user declines a forced update. */
    public interface ForceUpdateListener {
        void onShouldForceUpdate();
    }

    /** Called when the user declines the update. */
    public interface OnCancelListener {
        void onCancel();
    }

    private final UIData uiData;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean silentDownload;
    private boolean forceRedownload;
    private boolean directDownload;
    private boolean showDownloadingDialog = true;
    private boolean showDownloadFailDialog = true;
    private String downloadAPKPath;
    private String apkName;
    private Integer newestVersionCode;
    private ForceUpdateListener forceUpdateListener;
    private OnCancelListener onCancelListener;

    private Context context;
    private Call call;
    private Dialog dialog;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    /** Downloads without asking and without the progress dialog, then installs. */
    public DownloadBuilder setSilentDownload(boolean silentDownload) {
        this.silentDownload = silentDownload;
        return this;
    }

    /** Downloads again even when the newest APK is already in the download folder. */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    /** Downloads at once, without the update dialog. */
    public DownloadBuilder setDirectDownload(boolean directDownload) {
        this.directDownload = directDownload;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        this.downloadAPKPath = downloadAPKPath;
        return this;
    }

    /** File name of the APK, without ".apk". */
    public DownloadBuilder setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    /** Version code of the APK offered; an APK already downloaded with this code is not fetched again. */
    public DownloadBuilder setNewestVersionCode(Integer newestVersionCode) {
        this.newestVersionCode = newestVersionCode;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    /** Starts the update; call on the main thread. */
    public void executeMission(Context context) {
        this.context = context;
        File apk = getApkFile();
        if (!forceRedownload && isNewestDownloaded(apk)) {
            install(apk);
        } else if (directDownload || silentDownload) {
            download();
        } else {
            showDialog(new AlertDialog.Builder(context)
                    .setTitle(uiData.getTitle())
                    .setMessage(uiData.getContent())
                    .setPositiveButton("立即升级", (d, which) -> download())
                    .setNegativeButton("取消", (d, which) -> decline()));
        }
    }

    /** Stops the download and closes the dialog of this update. */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private File getApkFile() {
        return new File(downloadAPKPath, apkName + ".apk");
    }

    private boolean isNewestDownloaded(File apk) {
        if (!apk.exists() || newestVersionCode == null) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
        return info != null && info.versionCode >= newestVersionCode;
    }

    private void showDialog(AlertDialog.Builder builder) {
        builder.setCancelable(forceUpdateListener == null);
        builder.setOnCancelListener(d -> decline());
        dialog = builder.show();
    }

    private void decline() {
        if (forceUpdateListener != null) {
            forceUpdateListener.onShouldForceUpdate();
        } else if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    private void download() {
        final ProgressDialog progressDialog;
        if (showDownloadingDialog && !silentDownload) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle(uiData.getTitle());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setCancelable(false);
            progressDialog.show();
            dialog = progressDialog;
        } else {
            progressDialog = null;
        }
        final File apk = getApkFile();
        Request request = new Request.Builder().url(uiData.getDownloadUrl()).build();
        call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> onDownloadFailed(call, progressDialog));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    apk.getParentFile().mkdirs();
                    long length = body.contentLength();
                    long loaded = 0;
                    int shownPercent = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            loaded += n;
                            final int percent = length > 0 ? (int) (loaded * 100 / length) : 0;
                            if (progressDialog != null && percent != shownPercent) {
                                shownPercent = percent;
                                mainHandler.post(() -> progressDialog.setProgress(percent));
                            }
                        }
                    }
                    mainHandler.post(() -> {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        install(apk);
                    });
                } catch (IOException e) {
                    mainHandler.post(() -> onDownloadFailed(call, progressDialog));
                }
            }
        });
    }

    private void onDownloadFailed(Call failedCall, ProgressDialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (failedCall.isCanceled() || !showDownloadFailDialog) {
            return;
        }
        showDialog(new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage("下载失败")
                .setPositiveButton("重试", (d, which) -> download())
                .setNegativeButton("取消", (d, which) -> decline()));
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file URI is used here; on Android 7 and later the library hands the installer a
        // content URI from its own FileProvider instead.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
