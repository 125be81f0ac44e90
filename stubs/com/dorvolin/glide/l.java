/*
 * Stand-in for the repackaged image loader com.dorvolin.glide (not rebuilt): loads the image at a
 * URL on a worker thread and shows it in an ImageView, or keeps it in a small memory cache to
 * preload it. Only the members the SDK calls, under the names it calls them by:
 * a(Activity)/aa(Context) -> O(url) -> aT() -> a(ImageView) or aW(). The address goes through
 * HttpManager.resolveUrl, as every request does.
 */
package com.dorvolin.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.dorvolin.sdk.network.http.HttpManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class l {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(16);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private String url;

    public static l a(Activity activity) {
        return new l();
    }

    public static l aa(Context context) {
        return new l();
    }

    /** The URL to load. */
    public l O(String url) {
        this.url = HttpManager.resolveUrl(url);
        return this;
    }

    /** Load as a bitmap (the only kind this loader knows). */
    public l aT() {
        return this;
    }

    /** Shows the image in the view once it is loaded. */
    public void a(ImageView view) {
        load(view);
    }

    /** Loads the image into the cache only. */
    public void aW() {
        load(null);
    }

    private void load(final ImageView view) {
        final String url = this.url;
        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            show(view, cached);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    conn.disconnect();
                    if (bitmap == null) {
                        throw new Exception("not an image");
                    }
                    CACHE.put(url, bitmap);
                    show(view, bitmap);
                } catch (Exception e) {
                    Log.w("glide", "load failed: " + url + " " + e);
                }
            }
        }).start();
    }

    private static void show(final ImageView view, final Bitmap bitmap) {
        if (view != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    view.setImageBitmap(bitmap);
                }
            });
        }
    }
}
