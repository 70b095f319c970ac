/*
 * Exercises ImageLoader against SiteServer. A first bind fetches and shows a PNG with one request;
 * a second bind of the same URL is served from the shared memory cache with no new request; a
 * failed fetch leaves the view untouched.
 */
package com.lanrerix.insidenewsupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.lanrerix.inu.imageload.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private static Bitmap waitForBitmap(ImageView view) throws Exception {
        // Polls up to 200 times at 50 ms, about 10 s, idling the main looper so the posted
        // setImageBitmap runs; it returns null if no bitmap arrived.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void fetchesPngIntoViewKeepsItInMemoryAndLeavesViewOnFailure() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        try (TestSupport.SiteServer site = new TestSupport.SiteServer()) {
            String url = "http://portal.example/Banner-Pics/loader%20test.png";
            ImageView first = new ImageView(context);
            new ImageLoader(context).DisplayImage(url, 0, first);
            Bitmap bitmap = waitForBitmap(first);
            assertEquals(TestSupport.SiteServer.PNG_WIDTH, bitmap.getWidth());
            assertEquals(TestSupport.SiteServer.PNG_HEIGHT, bitmap.getHeight());
            assertEquals(1, site.count("/Banner-Pics/loader"));

            // bound again: shown at once from memory, no second fetch
            ImageView again = new ImageView(context);
            // A new loader instance still hits the cache because the cache is static, and no
            // waiting is needed because a hit is set synchronously.
            new ImageLoader(context).DisplayImage(url, 0, again);
            assertTrue(again.getDrawable() instanceof BitmapDrawable);
            assertEquals(1, site.count("/Banner-Pics/loader"));

            // a failed fetch leaves the view as it is
            ImageView failed = new ImageView(context);
            new ImageLoader(context).DisplayImage("http://portal.example/Banner-Pics/missing.png", 0, failed);
            // Waits up to 5 s for the server to see the request, then 200 ms more for the worker
            // to finish. Idling afterwards would run any posted update, and with stub 0 the view
            // must stay empty.
            for (int i = 0; i < 100 && site.count("/Banner-Pics/missing") == 0; i++) {
                Thread.sleep(50);
            }
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(failed.getDrawable());
        }
    }
}
