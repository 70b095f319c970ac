/*
 * Checks HomeActivity's four news groups: latest, world, national and J&K. Each group shows a
 * header with its newest story and a list of the next four; load more appends older stories, and
 * taps start DetailActivity with the group's arrays. The groups and their title arrays are static
 * fields of HomeActivity, which the tests read directly.
 */
package com.lanrerix.insidenewsupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    // group views, as PlaceholderFragment wires them, and each group's newest story
    static final int[] GROUP_IDS = {R.id.group_latest, R.id.group_world, R.id.group_national, R.id.group_jk};
    /**
     * The order matches GROUP_IDS; latest and world share the same newest story.
     */
    static final String[] NEWEST = {"Record crowds at festival", "Record crowds at festival", "Power grid upgraded",
            "Craft fair draws buyers"};

    HomeActivity activity;

    @Before
    public void start() throws Exception {
        // Each test gets a fresh activity; because the group fields are static, they always
        // reflect the activity built last.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.settle();
    }

    static HomeActivity.NewsGroup group(int g) {
        // g follows the order of GROUP_IDS: 0 latest, 1 world, 2 national, 3 J&K.
        return new HomeActivity.NewsGroup[] {HomeActivity.latest, HomeActivity.world, HomeActivity.national, HomeActivity.jk}[g];
    }

    static String[] publishedTitles(int g) {
        return new String[][] {HomeActivity.news_titles_latest, HomeActivity.news_titles_world,
                HomeActivity.news_titles_national, HomeActivity.news_titles_jk}[g];
    }

    @Test
    public void showsFourGroupsEachWithHeaderAndFourStories() {
        for (int g = 0; g < 4; g++) {
            View group = activity.findViewById(GROUP_IDS[g]);
            assertEquals(NEWEST[g], ((TextView) group.findViewById(R.id.fst_news_ttl)).getText().toString());
            assertEquals(4, group(g).lv_news.getAdapter().getCount());
            // Each group has five titles: the header story plus the four rows.
            assertEquals(5, publishedTitles(g).length);
        }
        // Index 1 is the first list row, the newest story after the header.
        assertEquals("Craft fair draws buyers", HomeActivity.news_titles_latest[1]);
        assertEquals("2026-11-14|New Delhi",
                ((TextView) activity.findViewById(R.id.group_national).findViewById(R.id.tv_frst_date)).getText().toString());
    }

    @Test
    public void eachLoadMoreAddsTheNextOlderStoriesOfItsGroup() throws Exception {
        for (int g = 0; g < 4; g++) {
            String cursor = group(g).id_load_more;
            activity.findViewById(GROUP_IDS[g]).findViewById(R.id.btn_load_more).performClick();
            TestSupport.settle();
            assertEquals(9, group(g).lv_news.getAdapter().getCount());
            assertEquals(10, publishedTitles(g).length);
            // id_load_more is a numeric cursor that falls as older stories load. Each load more
            // moves only its own group, from 4 to 9 rows and from 5 to 10 titles.
            assertTrue(Integer.parseInt(group(g).id_load_more) < Integer.parseInt(cursor));
        }
        // World holds eleven stories: the next load more adds the last one
        activity.findViewById(R.id.group_world).findViewById(R.id.btn_load_more).performClick();
        TestSupport.settle();
        assertEquals(10, HomeActivity.world.lv_news.getAdapter().getCount());
        // With one story left, the list grows by one, from 9 to 10 rows, and title index 10 is the
        // eleventh story.
        assertEquals("Leaders meet for climate summit", HomeActivity.news_titles_world[10]);
    }

    @Test
    public void headersAndRowsOpenDetailOnThatStory() {
        for (int g = 0; g < 4; g++) {
            activity.findViewById(GROUP_IDS[g]).findViewById(R.id.ll_frst_news).performClick();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("-1", detail.getStringExtra("pos"));
            // The header tap hands on the group's whole title array with pos "-1". The row tap
            // passes its list position as text, along with the group's id and story arrays.
            assertArrayEquals(publishedTitles(g), detail.getStringArrayExtra("arr_title"));
            assertEquals(NEWEST[g], detail.getStringArrayExtra("arr_title")[0]);

            group(g).lv_news.performItemClick(null, 2, 2);
            detail = shadowOf(activity).getNextStartedActivity();
            assertEquals("2", detail.getStringExtra("pos"));
            assertArrayEquals(group(g).news_ids, detail.getStringArrayExtra("arr_id"));
            assertArrayEquals(group(g).news_story, detail.getStringArrayExtra("arr_story"));
        }
    }
}
