/*
 * Opens DetailActivity through the intent a tap on the World screen starts. It checks which story
 * the pager shows, that swiping moves to the next story, and what sharing hands to the system
 * chooser. Pages are found by the section number in their fragment's arguments, and sharing waits
 * until the page's picture has arrived on the main looper.
 */
package com.lanrerix.insidenewsupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /** Opens DetailActivity as a tap on the World screen does: on list row, or header for -1. */
    static DetailActivity openFromWorld(int row) throws Exception {
        // Reusing the category test's open means the World stories are already loaded before the
        // tap.
        CategorywiseNews category = CategorywiseNewsTest.open("World");
        if (row < 0) {
            category.findViewById(R.id.ll_frst_news_category).performClick();
        } else {
            ((ListView) category.findViewById(R.id.lv_category_News_home)).performItemClick(null, row, row);
        }
        Intent intent = shadowOf(category).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    static View page(DetailActivity activity, int page) {
        // Section numbers start at 1, so page n is the fragment numbered n + 1. Only pages the
        // pager has already created are found; any other page number ends in an AssertionError.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("section_number") == page + 1) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTappedRowsStoryAndSwipesToTheNext() throws Exception {
        DetailActivity activity = openFromWorld(1);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager_detail);
        // Page 0 holds the header story, so list row 1 opens on page 2.
        assertEquals(2, pager.getCurrentItem());
        View story = page(activity, 2);
        assertEquals("Oil prices ease", text(story, R.id.tv_title_detail));
        assertEquals("133", text(story, R.id.tv_id_detail));
        assertEquals("2026-11-13", text(story, R.id.tv_date_detail));
        assertEquals("Geneva", text(story, R.id.tv_loc_detail));
        // The story text begins with the place, the category in brackets and the title.
        assertTrue(text(story, R.id.tv_story_detail).startsWith("Geneva (World): Oil prices ease."));

        pager.setCurrentItem(3);
        // Idling runs the fragment work that the page change posted, so page 3's view exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Summit ends with joint statement", text(page(activity, 3), R.id.tv_title_detail));
    }

    /** Waits for the page's picture, presses share and gives the intent handed to the chooser. */
    static Intent shareWhenPictureShown(DetailActivity activity, int page) throws Exception {
        ImageView picture = (ImageView) page(activity, page).findViewById(R.id.img_detail);
        // Polls up to 200 times at 50 ms, about 10 s, idling the main looper each time so a posted
        // image update can run. If no bitmap arrives, it shares anyway and the checks below fail.
        for (int i = 0; i < 200 && !(picture.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.shareTheNews(null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share;
    }

    @Test
    public void shareGivesTextAndPngToChooserOnlyWhenPictureShown() throws Exception {
        // try-with-resources closes the server however the test ends.
        try (TestSupport.SiteServer site = new TestSupport.SiteServer()) {
            DetailActivity activity = openFromWorld(1);
            Intent share = shareWhenPictureShown(activity, 2);
            String text = share.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.contains("Oil prices ease\n\nRead More at : http://portal.example/News-Details.aspx?id=133"));
            File png = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
            byte[] head = Files.readAllBytes(png.toPath());
            // Every PNG file begins with a fixed signature whose bytes 1 to 3 spell PNG, so this
            // shows the shared file really is a PNG.
            assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));

            // after a swipe, the story on screen is the one shared
            ((ViewPager) activity.findViewById(R.id.pager_detail)).setCurrentItem(3);
            shadowOf(Looper.getMainLooper()).idle();
            text = shareWhenPictureShown(activity, 3).getStringExtra(Intent.EXTRA_TEXT);
            // The shared text is the title, a blank line, then the story link ending in that
            // story's id, here 130 for the story on page 3.
            assertTrue(text, text.contains("Summit ends with joint statement\n\nRead More at : http://portal.example/News-Details.aspx?id=130"));

            // the header story has no picture ("gallery.jpg"): the logo shows and nothing is shared
            activity = openFromWorld(-1);
            assertNull(((ImageView) page(activity, 0).findViewById(R.id.img_detail)).getDrawable());
            activity.shareTheNews(null);
            // No activity is started when the shown page has no bitmap.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
