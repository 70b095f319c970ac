/*
 * Loads pictures by URL into image views. DisplayImage first looks in a process-wide memory cache;
 * on a miss it queues fetch on a small shared thread pool, stores the decoded bitmap in the cache
 * and posts it to the view through a main-thread handler. The cache and the pool are static, so
 * every ImageLoader instance shares them. The view is only touched on the calling thread or the
 * main thread.
 */
package com.lanrerix.inu.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches pictures off the UI thread and sets them on their views on the UI thread. Decoded
 * pictures are kept in memory, so a view bound again to the same URL gets it without a fetch.
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";

    // Shared by every loader: about an eighth of the heap, counted in bytes.
    private static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };

    /**
     * Daemon threads do not keep the JVM alive once the other threads have ended.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, TAG);
        thread.setDaemon(true);
        return thread;
    });

    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    /**
     * Shows the picture at url in imageView. stubId is a drawable shown while it loads, 0 for
     * none. A failed fetch leaves the view as it is.
     */
    public void DisplayImage(final String url, int stubId, final ImageView imageView) {
        // A hit is shown before this method returns, and the stub is never shown.
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (stubId != 0) {
            imageView.setImageResource(stubId);
        }
        executor.execute(() -> {
            // The fetch and the cache put run on a pool thread; a null result changes nothing, so
            // the view keeps the stub or whatever it showed before.
            final Bitmap bitmap = fetch(url);
            if (bitmap != null) {
                memoryCache.put(url, bitmap);
                handler.post(() -> imageView.setImageBitmap(bitmap));
            }
        });
    }

    private static Bitmap fetch(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            // getInputStream throws on an error status or a network failure, and decodeStream
            // returns null for data it can't decode; both end in a null result, and only the first
            // writes a log line.
            InputStream is = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            Log.w(TAG, "Picture not loaded: " + url, e);
            return null;
        } finally {
            // Runs on success and on failure, after the inner finally has closed the stream.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
