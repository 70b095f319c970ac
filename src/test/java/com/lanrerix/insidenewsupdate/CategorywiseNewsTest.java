/*
 * Drives CategorywiseNews through Robolectric. open builds the screen for a category and lets its
 * loading finish; the tests then read the heading, the header story, the list rows and the intents
 * that taps start toward DetailActivity. The second test checks that an unknown category or an
 * unreachable database leaves an empty screen with its dialog dismissed.
 */
package com.lanrerix.insidenewsupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CategorywiseNewsTest {

    /**
     * setup runs create, start and resume, and settle is called before returning, so callers read
     * the screen only after its news is in place.
     */
    static CategorywiseNews open(String category) throws Exception {
        Intent intent = new Intent().putExtra("category", category);
        CategorywiseNews activity = Robolectric.buildActivity(CategorywiseNews.class, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    /**
     * Asks the adapter for a fresh row view, with no recycled view, so a title can be read even
     * for rows the list has not laid out.
     */
    static String rowTitle(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_cmpny_name))
                .getText().toString();
    }

    @Test
    public void worldShowsNewestStoryListLoadMoreAndOpensDetail() throws Exception {
        CategorywiseNews activity = open("World");
        assertEquals("WORLD NEWS", ((TextView) activity.findViewById(R.id.category_news_heading)).getText().toString());
        assertEquals("Record crowds at festival",
                ((TextView) activity.findViewById(R.id.fst_news_ttl_category)).getText().toString());
        assertEquals("2026-11-15|Geneva", ((TextView) activity.findViewById(R.id.tv_frst_date_category)).getText().toString());
        // its picture is "gallery.jpg": the logo shows instead
        ImageView picture = (ImageView) activity.findViewById(R.id.img_frst_news_category);
        assertNotNull(picture.getBackground());
        // The image stays empty while the logo sits in the background, the state in which
        // ShareNews finds no bitmap to save.
        assertNull(picture.getDrawable());
        ListView list = (ListView) activity.findViewById(R.id.lv_category_News_home);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Health body warns of flu season", rowTitle(list, 0));

        ((Button) activity.findViewById(R.id.btn_load_more_category)).performClick();
        TestSupport.settle();
        list = (ListView) activity.findViewById(R.id.lv_category_News_home);
        // Load more appends five older stories, so four rows become nine, and position 8 holds the
        // oldest story loaded.
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("Ceasefire talks resume", rowTitle(list, 8));

        list.performItemClick(null, 2, 2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("pos"));
        assertEquals(10, detail.getStringArrayExtra("arr_title").length);
        // The arrays handed on hold the header story at index 0, so list position 2 maps to index
        // 3, and ten titles means the header plus nine rows; pos keeps the list position.
        assertEquals(rowTitle(list, 2), detail.getStringArrayExtra("arr_title")[3]);

        activity.findViewById(R.id.ll_frst_news_category).performClick();
        detail = shadowOf(activity).getNextStartedActivity();
        // Tapping the header passes pos "-1" with the same arrays, whose index 0 is the header
        // story.
        assertEquals("-1", detail.getStringExtra("pos"));
        assertEquals("Record crowds at festival", detail.getStringArrayExtra("arr_title")[0]);
    }

    @Test
    public void unknownCategoryOrNoServerOnlyDismissesDialog() throws Exception {
        CategorywiseNews activity = open("No such category");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", ((TextView) activity.findViewById(R.id.fst_news_ttl_category)).getText().toString());
        assertNull(((ListView) activity.findViewById(R.id.lv_category_News_home)).getAdapter());

        String url = System.getProperty("news.db.url");
        // The database URL is a system property; it points at a port with no server for one open
        // and is restored in finally, so later tests reach the real database.
        System.setProperty("news.db.url", "jdbc:h2:tcp://localhost:1/none");
        try {
            activity = open("World");
        } finally {
            System.setProperty("news.db.url", url);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(((ListView) activity.findViewById(R.id.lv_category_News_home)).getAdapter());
    }
}
