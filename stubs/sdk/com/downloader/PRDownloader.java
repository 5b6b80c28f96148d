/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by Maven Central).
 * It does the real work: an HTTP GET of the URL into dir/name on a worker thread, with the start,
 * progress, complete and error callbacks on the main thread.
 */
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final AtomicInteger IDS = new AtomicInteger();
    private static Handler mainHandler;

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static final class DownloadRequestBuilder {
        private final DownloadRequest request;

        DownloadRequestBuilder(String url, String dirPath, String fileName) {
            request = new DownloadRequest(url, dirPath, fileName);
        }

        public DownloadRequest build() {
            return request;
        }
    }

    public static final class DownloadRequest {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private OnStartOrResumeListener startListener;
        private OnProgressListener progressListener;

        DownloadRequest(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            startListener = listener;
            return this;
        }

        /** Nothing here pauses a download. */
        public DownloadRequest setOnPauseListener(OnPauseListener listener) {
            return this;
        }

        /** Nothing here cancels a download. */
        public DownloadRequest setOnCancelListener(OnCancelListener listener) {
            return this;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            progressListener = listener;
            return this;
        }

        public int start(OnDownloadListener listener) {
            Handler main = mainHandler != null ? mainHandler : new Handler(Looper.getMainLooper());
            if (startListener != null) main.post(startListener::onStartOrResume);
            WORKER.execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() / 100 != 2) {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode());
                    }
                    long total = connection.getContentLengthLong();
                    File dir = new File(dirPath);
                    dir.mkdirs();
                    long done = 0;
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                        }
                    }
                    Progress progress = new Progress(done, total);
                    // Progress is posted once, after the whole body is written, with currentBytes
                    // equal to the bytes read; PRDownloader reports it repeatedly while the
                    // download runs.
                    if (progressListener != null) main.post(() -> progressListener.onProgress(progress));
                    main.post(listener::onDownloadComplete);
                } catch (Exception e) {
                    main.post(() -> listener.onError(new Error(String.valueOf(e.getMessage()))));
                }
            });
            // The id is a running counter, so the same url, dirPath and fileName get a new id on
            // each call, unlike PRDownloader, whose id is derived from those three.
            return IDS.incrementAndGet();
        }
    }
}
