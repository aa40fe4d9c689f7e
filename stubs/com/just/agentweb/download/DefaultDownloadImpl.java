// Stand-in for AgentWeb's DefaultDownloadImpl (com.just.agentweb.download), a web library no
// registry serves. The web view's download listener: asks the listener and the permission
// interceptor, then downloads the file into the app's external Download folder on the shared
// download pool (ExecutorProvider), reporting progress and the result on the main thread, and
// opens the file when asked to.
package com.just.agentweb.download;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.just.agentweb.am;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultDownloadImpl implements DownloadListener {

    private final Activity activity;
    private final d listener;
    private final d downloadingListener;
    private final am permissionInterceptor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DefaultDownloadImpl(Activity activity, d listener, d downloadingListener, am permissionInterceptor) {
        this.activity = activity;
        this.listener = listener;
        this.downloadingListener = downloadingListener;
        this.permissionInterceptor = permissionInterceptor;
    }

    /**
     * listener is asked before each download and told its result; downloadingListener hears
     * when it runs and its progress.
     */
    public static DefaultDownloadImpl a(Activity activity, WebView webView, d listener, d downloadingListener,
                                        am permissionInterceptor) {
        return new DefaultDownloadImpl(activity, listener, downloadingListener, permissionInterceptor);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        AgentWebDownloader.Extra extra = new AgentWebDownloader.Extra();
        if (listener.a(url, userAgent, contentDisposition, mimetype, contentLength, extra)) {
            return;
        }
        if (permissionInterceptor != null && permissionInterceptor.a(url,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "Download")) {
            return;
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir, URLUtil.guessFileName(url, contentDisposition, mimetype));
        if (!extra.forceDownload && contentLength > 0 && file.length() == contentLength) {
            finish(url, file, mimetype, extra, null);
            return;
        }
        // Unlike AgentWeb's downloader, this one posts no download notification and never asks the
        // user for the storage permission itself; only the interceptor is consulted.
        ExecutorProvider.getInstance().getExecutor().execute(new Task(url, userAgent, mimetype, file, extra));
    }

    private void finish(String url, File file, String mimetype, AgentWebDownloader.Extra extra, Throwable e) {
        if (!listener.b(file.getPath(), url, e) && e == null && extra.autoOpen) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), mimetype);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
    }

    private class Task implements Runnable, h {
        private final String url;
        private final String userAgent;
        private final String mimetype;
        private final File file;
        private final AgentWebDownloader.Extra extra;

        Task(String url, String userAgent, String mimetype, File file, AgentWebDownloader.Extra extra) {
            this.url = url;
            this.userAgent = userAgent;
            this.mimetype = mimetype;
            this.file = file;
            this.extra = extra;
        }

        @Override
        public void run() {
            final String name = "DownloadTask";
            mainHandler.post(() -> downloadingListener.a(name, this));
            Throwable error = null;
            try {
                download();
            } catch (IOException e) {
                error = e;
            }
            final Throwable result = error;
            mainHandler.post(() -> {
                finish(url, file, mimetype, extra, result);
                downloadingListener.b(name, this);
            });
        }

        private void download() throws IOException {
            long start = System.currentTimeMillis();
            long existing = extra.openBreakPointDownload && !extra.forceDownload ? file.length() : 0;
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(extra.connectTimeOut);
            connection.setReadTimeout(extra.blockMaxTime);
            connection.setRequestProperty("User-Agent", userAgent);
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            try {
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                long loaded = append ? existing : 0;
                long length = connection.getContentLength() < 0 ? -1 : loaded + connection.getContentLength();
                file.getParentFile().mkdirs();
                byte[] buffer = new byte[8192];
                long lastReport = 0;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file, append)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        loaded += n;
                        long now = System.currentTimeMillis();
                        if (now - start > extra.downloadTimeOut) {
                            throw new IOException("download timed out");
                        }
                        if (now - lastReport >= 500) {
                            lastReport = now;
                            report(loaded, length, now - start);
                        }
                    }
                }
                report(loaded, length, System.currentTimeMillis() - start);
            } finally {
                connection.disconnect();
            }
        }

        private void report(long loaded, long length, long usedTime) {
            mainHandler.post(() -> downloadingListener.a(url, loaded, length, usedTime));
        }
    }
}
