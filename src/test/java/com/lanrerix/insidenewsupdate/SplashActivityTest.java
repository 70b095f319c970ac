/*
 * Checks that SplashActivity hands over to HomeActivity only after SPLASH_TIME_OUT of main-looper
 * time. It also checks that GCM registration sets the stored status to "1" only once the app
 * server at /gcm.php has answered, and that later starts send nothing more.
 */
package com.lanrerix.insidenewsupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrerix.inu.adapter.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsLogoThenHandsOverToHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.img_splash_logo));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // idleFor advances the looper clock, so the delayed handover runs without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_TIME_OUT));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gcmStatusBecomesOneOnlyWhenAppServerAnswersOk() throws Exception {
        // no app server: the registration id can't be delivered, so the next start tries again
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.settle();
        assertEquals("0", TestSupport.status(DBAdapter::getGcmStatus));

        try (TestSupport.SiteServer server = new TestSupport.SiteServer()) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestSupport.settle();
            assertEquals("1", TestSupport.status(DBAdapter::getGcmStatus));
            // There must be exactly one request to /gcm.php, carrying a regId of 36 characters
            // made of hex digits and hyphens.
            assertEquals(1, server.requests.stream().filter(r -> r.matches("/gcm\\.php regId=[-0-9a-f]{36}")).count());

            // registered: later starts don't register again
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestSupport.settle();
            // The count is still 1 after the third start.
            assertEquals(1, server.count("/gcm.php"));
        }
    }
}
