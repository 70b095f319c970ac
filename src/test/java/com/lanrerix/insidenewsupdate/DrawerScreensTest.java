/*
 * Checks the navigation drawer shared by six screens. Each screen is built, and its drawer must
 * list the thirteen TITLES in order. Picking rows 0, 3, 11 and 12 must finish the screen and start
 * home, a category screen or settings. Screens with text also get a check that their main text is
 * not empty.
 */
package com.lanrerix.insidenewsupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    /**
     * The index is the drawer position, as pick uses it.
     */
    static final String[] TITLES = {"HOME", "WORLD", "NATIONAL", "J&K", "SPORTS", "TECH", "BUSINESS",
            "ENTERTAINMENT", "CULTURE", "ASTROLOGY", "SPIRITUAL", "HEALTH", "SETTINGS"};

    /** Each drawer screen, its drawer list and the text view that opens it (0 for none). */
    static final Object[][] SCREENS = {
            {AboutActivity.class, R.id.list_slidermenu_abt, R.id.abt_txt2},
            {ContactActivity.class, R.id.list_slidermenu_cont, R.id.contact_txt1},
            {Disclaimer.class, R.id.list_slidermenu_disclaimer, R.id.disclaimer_txt1},
            {PrivacyPolicy.class, R.id.list_slidermenu_privacy, R.id.privacy_txt1},
            {HomeActivity.class, R.id.list_slidermenu_home, 0},
            {CategorywiseNews.class, R.id.list_slidermenu_cat_news, 0},
    };

    @SuppressWarnings("unchecked")
    static Activity open(Object[] screen) {
        // One intent serves all six screens; the "Sports" category lets CategorywiseNews start
        // like the rest.
        Intent intent = new Intent().putExtra("category", "Sports");
        return Robolectric.buildActivity((Class<? extends Activity>) screen[0], intent).setup().get();
    }

    /** Picks drawer row position on a fresh screen; returns what it started. */
    static Intent pick(Object[] screen, int position) {
        Activity activity = open(screen);
        // Each pick builds a new screen, because picking finishes the screen it runs on.
        shadowOf((ListView) activity.findViewById((Integer) screen[1])).performItemClick(position);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void screensShowTextAndDrawerThatOpensHomeCategoriesAndSettings() {
        for (Object[] screen : SCREENS) {
            Activity activity = open(screen);
            // A 0 in the third column skips the text check for the two screens with no text view
            // listed.
            if ((Integer) screen[2] != 0) {
                assertFalse(((TextView) activity.findViewById((Integer) screen[2])).getText().toString().isEmpty());
            }
            ListView drawer = (ListView) activity.findViewById((Integer) screen[1]);
            assertEquals(13, drawer.getAdapter().getCount());
            for (int i = 0; i < 13; i++) {
                TextView title = (TextView) drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.title);
                assertEquals(TITLES[i], title.getText().toString());
            }

            assertEquals(HomeActivity.class.getName(), pick(screen, 0).getComponent().getClassName());
            Intent category = pick(screen, 3);
            assertEquals(CategorywiseNews.class.getName(), category.getComponent().getClassName());
            // The category extra is not the row's title: row 3, titled J&K, passes "j&k", while
            // row 11, titled HEALTH, passes "Health".
            assertEquals("j&k", category.getStringExtra("category"));
            assertEquals("Health", pick(screen, 11).getStringExtra("category"));
            assertEquals(SettingsActivity.class.getName(), pick(screen, 12).getComponent().getClassName());
        }
    }
}
