/*
 * Runs the home screen, which shows four news groups (all categories, World, NATIONAL and j&k).
 * Each group has a header story and a list, both filled from an SQL table through JDBC. At
 * creation, one AddNewsData task loads the newest five stories of every group on a background
 * thread, copies the resulting arrays into the static fields, and fills the views. Each group's
 * load-more button runs a task that appends the next five older stories and rebuilds only that
 * group's list. The drawer maps its positions to the home screen, the category screens or
 * settings, and finishes this screen on every pick. The groups, their arrays and ctx are static,
 * so they outlive any one instance and are shared with the fragment's listeners.
 */
package com.lanrerix.insidenewsupdate;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.inu.adapter.LazyAdapter;
import com.lanrerix.inu.adapter.NavDrawerItem;
import com.lanrerix.inu.adapter.NavDrawerListAdapter;
import com.lanrerix.inu.customizedviews.ExpandableHeightListView;
import com.lanrerix.inu.databaseConnection.ConnectionClass;
import com.lanrerix.inu.imageload.ImageLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Home screen: four groups of news (latest, World, NATIONAL, j&k), each a header story and a list
 * of the older ones loaded, with load more. Everything the listeners and the load-more tasks use
 * is static, since those tasks run on a HomeActivity that never started.
 */
public class HomeActivity extends Activity {

	/**
	 * Set in onCreate to the most recently created HomeActivity. Dialogs, the image loader, list
	 * adapters and every DetailActivity intent use it, so it must be set before any task or
	 * listener runs.
	 */
	static Context ctx;

	// Parallel arrays of each group: index 0 is the header story, the list shows the rest.
	static String[] news_titles_latest, news_story_latest, d_news_latest, img_url_latest, loc_news_latest, news_ids_latest;
	static String[] news_titles_world, news_story_world, d_news_world, img_url_world, loc_news_world, news_ids_world;
	static String[] news_titles_national, news_story_national, d_news_national, img_url_national, loc_news_national, news_ids_national;
	static String[] news_titles_jk, news_story_jk, d_news_jk, img_url_jk, loc_news_jk, news_ids_jk;

	// latest takes all categories; the others the values that the drawers pass
	static final NewsGroup latest = new NewsGroup(null);
	/**
	 * Each of these strings is bound to the category = ? parameter in load, so it must equal the
	 * stored category value for the group to find rows.
	 */
	static final NewsGroup world = new NewsGroup("World");
	static final NewsGroup national = new NewsGroup("NATIONAL");
	static final NewsGroup jk = new NewsGroup("j&k");

	// Drawer positions 1 to 11, as every other screen maps them
	private static final String[] CATEGORIES = {null, "World", "NATIONAL", "j&k", "Sports", "Tech",
			"Business", "Entertainment", "Culture", "Astrology", "Spiritual", "Health"};

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Title shown while the drawer is open; mTitle is restored when it closes.
	 */
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ctx is assigned before the task starts because onPreExecute builds its progress dialog
		// from ctx.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		ctx = this;
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.custom_logo);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_action));
		actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.bg_action));

		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		// When state is restored, the FragmentManager re-creates the fragment itself, so adding
		// another here would stack a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.container, new PlaceholderFragment()).commit();
		}
		// Every creation reloads the newest page of all four groups, replacing rows built up by
		// earlier load-more taps.
		new AddNewsData(false, latest, world, national, jk).execute();

		// Both resource arrays must hold at least 13 entries, because drawerMenu reads indexes 0
		// to 12.
		drawerMenu(getResources().getStringArray(R.array.nav_drawer_items),
				getResources().obtainTypedArray(R.array.nav_drawer_icons));
	}

	/**
	 * Fills the drawer with 13 rows whose positions match displayView, and ties the action-bar
	 * toggle to the drawer so the title switches on open and close.
	 */
	public void drawerMenu(String[] navMenuTitles, TypedArray navMenuIcons) {
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_home);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu_home);
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<NavDrawerItem>();
		// Reads i = 0 to 12 inclusive: a title or icon array shorter than 13 throws
		// ArrayIndexOutOfBoundsException, and any extra entries are ignored.
		for (int i = 0; i <= 12; i++) {
			// An icon entry that is not a resource yields -1 as the icon id.
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[i].toUpperCase(), navMenuIcons.getResourceId(i, -1)));
		}
		// The TypedArray is released right after its last read, and it must not be touched
		// afterwards.
		navMenuIcons.recycle();
		mDrawerList.setAdapter(new NavDrawerListAdapter(getApplicationContext(), navDrawerItems));

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.toggle_drawer,
				R.string.app_name, R.string.app_name) {
			public void onDrawerClosed(View view) {
				getActionBar().setTitle(mTitle);
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(mDrawerTitle);
				invalidateOptionsMenu();
			}
		};
		// The toggle is also the drawer listener, so its onDrawerOpened and onDrawerClosed
		// overrides run and swap the titles.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	private class SlideMenuClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			displayView(position);
		}
	}

	/**
	 * 0 Home, 1 to 11 the categories, 12 Settings; each pick finishes this screen.
	 */
	private void displayView(int position) {
		// Example: position 3 gives CATEGORIES[3] = "j&k", which opens CategorywiseNews with
		// category "j&k". Position 0 starts a fresh HomeActivity, which reloads every group.
		Intent intent;
		if (position == 0) {
			intent = new Intent(getBaseContext(), HomeActivity.class);
		} else if (position >= 1 && position <= 11) {
			intent = new Intent(getBaseContext(), CategorywiseNews.class);
			intent.putExtra("category", CATEGORIES[position]);
		} else if (position == 12) {
			intent = new Intent(getApplicationContext(), SettingsActivity.class);
		} else {
			// Positions outside 0 to 12 start nothing and keep this screen open.
			return;
		}
		startActivity(intent);
		// Finishing here means back does not return to this home instance.
		finish();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		mDrawerLayout.isDrawerOpen(mDrawerList);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void setTitle(CharSequence title) {
		// The title is stored in mTitle so that closing the drawer restores this title rather than
		// the one from creation.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Called after restore so the toggle icon matches whether the drawer is open.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home-button press to open or close the drawer before other menu
		// handling.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Hands each group's arrays to the static fields that the header listeners read. */
	static void publish() {
		news_titles_latest = latest.news_titles; news_story_latest = latest.news_story; d_news_latest = latest.d_news;
		img_url_latest = latest.img_url; loc_news_latest = latest.loc_news; news_ids_latest = latest.news_ids;
		news_titles_world = world.news_titles; news_story_world = world.news_story; d_news_world = world.d_news;
		img_url_world = world.img_url; loc_news_world = world.loc_news; news_ids_world = world.news_ids;
		news_titles_national = national.news_titles; news_story_national = national.news_story; d_news_national = national.d_news;
		img_url_national = national.img_url; loc_news_national = national.loc_news; news_ids_national = national.news_ids;
		news_titles_jk = jk.news_titles; news_story_jk = jk.news_story; d_news_jk = jk.d_news;
		img_url_jk = jk.img_url; loc_news_jk = jk.loc_news; news_ids_jk = jk.news_ids;
	}

	/**
	 * One group of the home screen: its rows, the paging cursor and its views. A tap on list row p
	 * opens DetailActivity with pos p over this group's arrays.
	 */
	static class NewsGroup implements AdapterView.OnItemClickListener {
		/**
		 * Null means no category filter: the group spans all articles.
		 */
		final String category;
		// each row: id, story, title, image, date, location
		final ArrayList<String[]> rows = new ArrayList<String[]>();
		String[] news_ids, news_story, news_titles, img_url, d_news, loc_news;
		/**
		 * Id of the last (smallest) row loaded, kept as a String and bound with setString for the
		 * next page.
		 */
		String id_load_more;
		ImageView img_frst_news;
		TextView frst_news_ttl, frst_date_cat;
		ExpandableHeightListView lv_news;

		NewsGroup(String category) {
			this.category = category;
		}

		/**
		 * Looks up this group's header and list views inside the given layout. If earlier loads
		 * already left data in the static group, it refills them at once.
		 */
		void bind(View group) {
			img_frst_news = (ImageView) group.findViewById(R.id.img_frst_news);
			frst_news_ttl = (TextView) group.findViewById(R.id.fst_news_ttl);
			frst_date_cat = (TextView) group.findViewById(R.id.tv_frst_date);
			lv_news = (ExpandableHeightListView) group.findViewById(R.id.lv_news_home);
			lv_news.setOnItemClickListener(this);
			if (news_ids != null) {
				show(true);
			}
		}

		/**
		 * Off the UI thread: the newest five of the group, or with more the five older than the
		 * cursor, added to the rows. False when the connection failed or no row came.
		 */
		boolean load(boolean more) throws Exception {
			// CONN returns null instead of throwing, so a failed connection counts as an empty
			// load.
			Connection con = new ConnectionClass().CONN();
			if (con == null) {
				return false;
			}
			try {
				// Examples: World without more gives "where category = ? ", World with more gives
				// "where category = ? AND id<? ", and latest with more gives "where id<? ". latest
				// without more has no where clause.
				String where = category != null ? "category = ?" : "";
				if (more) {
					where += (category != null ? " AND " : "") + "id<?";
				}
				String query = "select top 5 description, title,id,location, image, lastupdatedate from article "
						+ (where.isEmpty() ? "" : "where " + where + " ") + "order by id desc";
				PreparedStatement ps = con.prepareStatement(query);
				// Placeholders are numbered from 1. The cursor goes to index 2 after a category
				// and to index 1 for latest.
				int param = 1;
				if (category != null) {
					ps.setString(param++, category);
				}
				if (more) {
					ps.setString(param, id_load_more);
				}
				ResultSet rs = ps.executeQuery();
				ArrayList<String[]> page = new ArrayList<String[]>();
				while (rs.next()) {
					// only the date part of lastupdatedate is shown
					page.add(new String[] {rs.getString(3), rs.getString(1), rs.getString(2),
							rs.getString(5), rs.getString(6).substring(0, 10), rs.getString(4)});
				}
				// An empty page leaves rows, the arrays and the cursor untouched. A load-more
				// after the oldest story therefore changes nothing on screen.
				if (page.isEmpty()) {
					return false;
				}
				// A fresh load replaces rows, so reloading does not stack duplicates on top of
				// earlier pages.
				if (!more) {
					rows.clear();
				}
				rows.addAll(page);
				// Every column is rebuilt from all rows. Example: first load gets ids 50 to 46 and
				// sets the cursor to "46"; a load-more gets 45 to 41, giving ten entries and
				// cursor "41".
				news_ids = column(0);
				news_story = column(1);
				news_titles = column(2);
				img_url = column(3);
				d_news = column(4);
				loc_news = column(5);
				// the smallest id loaded is where the next page starts
				id_load_more = news_ids[news_ids.length - 1];
				return true;
			} finally {
				// The connection is closed even when the query or a row throws. The exception
				// still reaches doInBackground, which records the group as not loaded.
				con.close();
			}
		}

		/**
		 * Copies field index of each row, in row order, into a new array sized to the number of
		 * rows.
		 */
		private String[] column(int index) {
			String[] values = new String[rows.size()];
			for (int i = 0; i < values.length; i++) {
				values[i] = rows.get(i)[index];
			}
			return values;
		}

		/** Fills the header story (when header) and rebuilds the list from the arrays. */
		void show(boolean header) {
			if (header) {
				String url = img_url[0];
				// The image names "null", "gallery.jpg" and the empty string show the bundled
				// logo. Any other name is appended to the banner base path, with every whitespace
				// character replaced by %20 (e.g. "a b.jpg" becomes "a%20b.jpg").
				if (url.matches("null") || url.matches("gallery.jpg") || url.matches("")) {
					img_frst_news.setBackgroundResource(R.drawable.logo);
				} else {
					url = ("http://portal.example/Banner-Pics/" + url).replaceAll("\\s", "%20");
					new ImageLoader(ctx).DisplayImage(url, 0, img_frst_news);
				}
				frst_news_ttl.setText(news_titles[0]);
				// Example: date "2015-01-02" and location "Delhi" give "2015-01-02|Delhi", with
				// the location in red.
				frst_date_cat.setText(Html.fromHtml(d_news[0] + "|" + "<font color = red>" + loc_news[0] + "</font>"));
			}
			lv_news.setAdapter(new LazyAdapter(ctx, img_url, news_ids, news_titles, d_news, loc_news));
			// Switches the list to full height, so all its rows show inside the page without the
			// list scrolling.
			lv_news.setExpanded(true);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent it_detail = new Intent(ctx, DetailActivity.class);
			it_detail.putExtra("pos", String.valueOf(position));
			it_detail.putExtra("arr_title", news_titles);
			it_detail.putExtra("arr_story", news_story);
			it_detail.putExtra("arr_date", d_news);
			it_detail.putExtra("arr_img", img_url);
			it_detail.putExtra("arr_location", loc_news);
			it_detail.putExtra("arr_id", news_ids);
			ctx.startActivity(it_detail);
		}
	}

	/**
	 * Loads the given groups (the newest five, or with more the next five older ones) behind a
	 * progress dialog; a group whose load fails or brings nothing keeps what it showed.
	 */
	public class AddNewsData extends AsyncTask<String, String, String> {
		/**
		 * True for a load-more page, false for a fresh newest-five load.
		 */
		final boolean more;
		final NewsGroup[] groups;
		/**
		 * One flag per group, written in doInBackground and read in onPostExecute.
		 */
		final boolean[] loaded;
		ProgressDialog dialog;

		AddNewsData(boolean more, NewsGroup... groups) {
			this.more = more;
			this.groups = groups;
			this.loaded = new boolean[groups.length];
		}

		@Override
		protected void onPreExecute() {
			// Built from the static ctx, not from the enclosing instance, which may be a
			// HomeActivity that never started.
			dialog = new ProgressDialog(ctx);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			// Touches outside the dialog are ignored, but back can still dismiss it by default
			// while the task keeps running.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// The groups load one after another on the task's single background thread, each with
			// its own connection. A failure in one group does not stop the rest.
			for (int i = 0; i < groups.length; i++) {
				try {
					loaded[i] = groups[i].load(more);
				} catch (Exception ex) {
					loaded[i] = false;
				}
			}
			return "";
		}

		@Override
		protected void onPostExecute(String r) {
			dialog.dismiss();
			// Runs even when every load failed. The static fields then keep pointing at whatever
			// arrays the groups already hold.
			publish();
			for (int i = 0; i < groups.length; i++) {
				if (loaded[i]) {
					// A fresh load fills the header and the list. A load-more only rebuilds the
					// list, since the header story (index 0) has not changed.
					groups[i].show(!more);
				}
			}
		}
	}

	/**
	 * Each AddMore task fixes more to true and names exactly one group, so a load-more tap queries
	 * and redraws only that group.
	 */
	public class AddMoreLatestNewsData extends AddNewsData {
		public AddMoreLatestNewsData() {
			super(true, latest);
		}
	}

	public class AddMoreWorldNewsData extends AddNewsData {
		public AddMoreWorldNewsData() {
			super(true, world);
		}
	}

	public class AddMoreNationalNewsData extends AddNewsData {
		public AddMoreNationalNewsData() {
			super(true, national);
		}
	}

	public class AddMoreJkNewsData extends AddNewsData {
		public AddMoreJkNewsData() {
			super(true, jk);
		}
	}

	/**
	 * The home content: each group's header opens DetailActivity on its story and each load-more
	 * button runs that group's AddMore task.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Public and empty so the framework can re-create the fragment after a restore.
		 */
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// fragment_home must contain the four group layouts looked up below.
			View rootView = inflater.inflate(R.layout.fragment_home, container, false);
			// The header opens DetailActivity over the latest-news group; all six arrays come from that one group.
			wire(rootView.findViewById(R.id.group_latest), latest, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it_detail = new Intent(HomeActivity.ctx, DetailActivity.class);
					// Sent as the String "-1", not an int, so the receiver must read it with getStringExtra.
					it_detail.putExtra("pos", "-1");
					it_detail.putExtra("arr_title", HomeActivity.news_titles_latest);
					it_detail.putExtra("arr_story", HomeActivity.news_story_latest);
					it_detail.putExtra("arr_date", HomeActivity.d_news_latest);
					it_detail.putExtra("arr_img", HomeActivity.img_url_latest);
					it_detail.putExtra("arr_location", HomeActivity.loc_news_latest);
					it_detail.putExtra("arr_id", HomeActivity.news_ids_latest);
					HomeActivity.ctx.startActivity(it_detail);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new HomeActivity().new AddMoreLatestNewsData().execute();
				}
			});
			// The header opens DetailActivity over the world-news group; all six arrays come from that one group.
			wire(rootView.findViewById(R.id.group_world), world, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it_detail = new Intent(HomeActivity.ctx, DetailActivity.class);
					// Sent as the String "-1", not an int, so the receiver must read it with getStringExtra.
					it_detail.putExtra("pos", "-1");
					it_detail.putExtra("arr_title", HomeActivity.news_titles_world);
					it_detail.putExtra("arr_story", HomeActivity.news_story_world);
					it_detail.putExtra("arr_date", HomeActivity.d_news_world);
					it_detail.putExtra("arr_img", HomeActivity.img_url_world);
					it_detail.putExtra("arr_location", HomeActivity.loc_news_world);
					it_detail.putExtra("arr_id", HomeActivity.news_ids_world);
					HomeActivity.ctx.startActivity(it_detail);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new HomeActivity().new AddMoreWorldNewsData().execute();
				}
			});
			// The header opens DetailActivity over the national-news group; all six arrays come from that one group.
			wire(rootView.findViewById(R.id.group_national), national, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it_detail = new Intent(HomeActivity.ctx, DetailActivity.class);
					// Sent as the String "-1", not an int, so the receiver must read it with getStringExtra.
					it_detail.putExtra("pos", "-1");
					it_detail.putExtra("arr_title", HomeActivity.news_titles_national);
					it_detail.putExtra("arr_story", HomeActivity.news_story_national);
					it_detail.putExtra("arr_date", HomeActivity.d_news_national);
					it_detail.putExtra("arr_img", HomeActivity.img_url_national);
					it_detail.putExtra("arr_location", HomeActivity.loc_news_national);
					it_detail.putExtra("arr_id", HomeActivity.news_ids_national);
					HomeActivity.ctx.startActivity(it_detail);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new HomeActivity().new AddMoreNationalNewsData().execute();
				}
			});
			// The header opens DetailActivity over the jk group; all six arrays come from that one group.
			wire(rootView.findViewById(R.id.group_jk), jk, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it_detail = new Intent(HomeActivity.ctx, DetailActivity.class);
					// Sent as the String "-1", not an int, so the receiver must read it with getStringExtra.
					it_detail.putExtra("pos", "-1");
					it_detail.putExtra("arr_title", HomeActivity.news_titles_jk);
					it_detail.putExtra("arr_story", HomeActivity.news_story_jk);
					it_detail.putExtra("arr_date", HomeActivity.d_news_jk);
					it_detail.putExtra("arr_img", HomeActivity.img_url_jk);
					it_detail.putExtra("arr_location", HomeActivity.loc_news_jk);
					it_detail.putExtra("arr_id", HomeActivity.news_ids_jk);
					HomeActivity.ctx.startActivity(it_detail);
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new HomeActivity().new AddMoreJkNewsData().execute();
				}
			});
			return rootView;
		}

		/**
		 * bind runs first so the group's views and list listener are in place before data arrives.
		 * Each group layout must contain ll_frst_news and btn_load_more, since both are looked up
		 * inside it.
		 */
		private static void wire(View group, NewsGroup newsGroup, View.OnClickListener header, View.OnClickListener more) {
			newsGroup.bind(group);
			group.findViewById(R.id.ll_frst_news).setOnClickListener(header);
			group.findViewById(R.id.btn_load_more).setOnClickListener(more);
		}
	}
}
