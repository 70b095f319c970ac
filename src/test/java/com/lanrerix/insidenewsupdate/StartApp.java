/*
 * main runs this class through JUnitCore, so RobolectricTestRunner supplies the Android
 * environment, and exits with 0 on success or 1 on failure. run advances past the splash delay and
 * builds HomeActivity from the intent the splash started. It then waits for the tasks on
 * AsyncTask's serial executor and prints each group's header and rows.
 */
package com.lanrerix.insidenewsupdate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric, its host here: the launcher SplashActivity, then the
 * HomeActivity it hands over to, and prints what the home screen shows. The README's start
 * command runs it (mvn -B -q test-compile exec:exec); it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash screen shown");
        // Three seconds must cover the splash delay; if the handover has not happened by then,
        // nothing is started and the run fails just below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("SplashActivity started nothing");
        }
        System.out.println("Splash hands over to " + next.getComponent().getShortClassName());
        Robolectric.buildActivity(HomeActivity.class, next).setup();
        // The empty FutureTask queues behind all work already on AsyncTask's serial executor, so
        // get returns only after that work has run, or throws after 30 s.
        FutureTask<Void> barrier = new FutureTask<Void>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(barrier);
        barrier.get(30, TimeUnit.SECONDS);
        // Idling then delivers whatever those tasks posted to the main thread, before any view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        String[] names = {"Latest", "World", "National", "J&K"};
        HomeActivity.NewsGroup[] groups = {HomeActivity.latest, HomeActivity.world, HomeActivity.national, HomeActivity.jk};
        for (int g = 0; g < groups.length; g++) {
            System.out.println();
            System.out.println("== " + names[g] + " ==");
            System.out.println("Header: " + groups[g].frst_news_ttl.getText() + "  (" + groups[g].frst_date_cat.getText() + ")");
            ListAdapter adapter = groups[g].lv_news.getAdapter();
            // A group whose list has no adapter yet prints only its header.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, groups[g].lv_news);
                System.out.println("  - " + ((TextView) row.findViewById(R.id.tv_cmpny_name)).getText()
                        + "  (" + ((TextView) row.findViewById(R.id.tv_date_cat)).getText() + ")");
            }
        }
    }
}
