/*
 * Tests push messages and the settings screen. deliver sends a GCM intent through the app's
 * receiver, checks that the receiver started GCMNotificationIntentService, then runs that
 * service's handling on the test thread. The tests read notifications from the shadow
 * NotificationManager and the stored notify status from DBAdapter.
 */
package com.lanrerix.insidenewsupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import com.lanrerix.insidenewsupdate.gcm.GCMNotificationIntentService;
import com.lanrerix.inu.adapter.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndPushTest {

    /** Delivers a GCM intent as the platform would: to GcmBroadcastReceiver, then its service. */
    static void deliver(Intent gcm) {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the package keeps the broadcast to this app's receivers; idling the main looper
        // lets the receiver run and start the service.
        app.sendOrderedBroadcast(gcm.setPackage(app.getPackageName()), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMNotificationIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records a started service, so the test builds the service here and
        // handles the intent synchronously.
        Robolectric.buildIntentService(GCMNotificationIntentService.class, started).create().handleIntent();
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void messageBecomesNotificationThatOpensSplash() {
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Hello"));
        Notification notification = shadowOf(notifications()).getNotification(GCMNotificationIntentService.NOTIFICATION_ID);
        assertEquals("Inside News Update", shadowOf(notification).getContentTitle().toString());
        assertEquals("Hello", shadowOf(notification).getContentText().toString());
        // The tap target is read from the saved intent of the notification's PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void settingsSwitchStopsNotificationsAndOpensTheFourTextScreens() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch notify = (Switch) settings.findViewById(R.id.switch_notify);
        // The switch starts on; one click stores notify status "0", and a new settings screen
        // reads it back as off.
        assertTrue(notify.isChecked());
        notify.performClick();
        assertEquals("0", TestSupport.status(DBAdapter::getNotifyStatus));
        assertFalse(Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .<Switch>findViewById(R.id.switch_notify).isChecked());

        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3"));
        // With notifications off, a deleted-messages push posts no notification.
        assertEquals(0, shadowOf(notifications()).size());

        int[] entries = {R.id.btn_about, R.id.btn_contact, R.id.btn_disclaimer, R.id.btn_privacy};
        Class<?>[] screens = {AboutActivity.class, ContactActivity.class, Disclaimer.class, PrivacyPolicy.class};
        // entries and screens pair up by index.
        for (int i = 0; i < entries.length; i++) {
            settings.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
