/*
 * download names the target file and starts a thread that calls save, then posts onSuccess or
 * onFail to the main looper. save streams the HTTP body to the file in 8 KB chunks and posts
 * progress along the way. Progress posts are queued on the same handler before the success post,
 * so the listener sees every progress report before onSuccess.
 */
package com.dorvolin.sdk.util;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into the app's download folder on a worker thread; the listener is told on the
 * main thread.
 */
public class DownloadUtils {
    /**
     * One handler on the main looper, shared by all downloads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void download(Activity activity, final String url, String fileName, final DownloadCallback.Listener listener) {
        final File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    save(url, file, listener);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    // The partial file is deleted before the failure is reported, so a half
                    // download is not left under that name.
                    file.delete();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(String.valueOf(e));
                        }
                    });
                }
            }
        }).start();
    }

    private static void save(String url, File file, final DownloadCallback.Listener listener) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            // Any status other than 200 fails; a 404, for example, reaches onFail as
            // "java.lang.Exception: HTTP 404".
            throw new Exception("HTTP " + conn.getResponseCode());
        }
        // This is -1 when the server sends no length, and then progress is never reported.
        long total = conn.getContentLengthLong();
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(file);
        byte[] chunk = new byte[8192];
        long done = 0;
        int percent = -1;
        int n;
        while ((n = in.read(chunk)) > 0) {
            out.write(chunk, 0, n);
            done += n;
            // one report per whole percent, so a large file does not flood the main thread
            if (total > 0 && done * 100 / total != percent) {
                // percent starts at -1 and then holds the last whole percent reported: with 4500
                // of 10000 bytes done it is 45, so later chunks still at 45 post nothing.
                percent = (int) (done * 100 / total);
                final float progress = (float) done / total;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(progress);
                    }
                });
            }
        }
        out.close();
        in.close();
        conn.disconnect();
    }
}
