/*
 * Shows a static about page inside a navigation-drawer layout and sends drawer taps to the app's
 * other screens. onCreate styles the action bar and window, fills two text views from inline HTML,
 * then loads the drawer titles and icons and hands them to drawerMenu. drawerMenu builds the
 * drawer rows, their adapter and the ActionBarDrawerToggle. onPostCreate, onConfigurationChanged
 * and onOptionsItemSelected all use that toggle, so drawerMenu must finish inside onCreate. Each
 * row tap goes through SlideMenuClickListener to displayView, which starts the chosen activity and
 * closes this one.
 */
package com.lanrerix.insidenewsupdate;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.inu.adapter.NavDrawerItem;
import com.lanrerix.inu.adapter.NavDrawerListAdapter;

import java.util.ArrayList;

/**
 * All fields below are filled during onCreate, through drawerMenu, and are read by the lifecycle
 * and menu callbacks that follow.
 */
public class AboutActivity extends Activity {
	// Declare variables
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	/**
	 * Created in drawerMenu; it is dereferenced without a null check in onPostCreate, so it must
	 * exist before that callback runs.
	 */
	private ActionBarDrawerToggle mDrawerToggle;
	
	/**
	 * Action-bar title shown while the drawer is open; it is set once, from getTitle(), in
	 * drawerMenu.
	 */
	private CharSequence mDrawerTitle;
	/**
	 * Title shown while the drawer is closed; it starts equal to mDrawerTitle and is replaced by
	 * every setTitle call.
	 */
	private CharSequence mTitle;
	private String[] navMenuTitles;
	/**
	 * Icon resource array whose indexes match navMenuTitles; drawerMenu recycles it after reading,
	 * so it must not be read afterwards.
	 */
	private TypedArray navMenuIcons;
	
	/**
	 * Holds one row per drawer entry, in the same order as the positions that displayView switches
	 * on.
	 */
	private ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter adapter;

	/**
	 * Lint's NewApi check is suppressed for onCreate, which uses window flags and action-bar calls
	 * tied to newer platform levels.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		final ActionBar actionBar = getActionBar();
		// setDisplayOptions with a single flag replaces the whole option mask, so the title and
		// icon are hidden in favour of the custom logo. drawerMenu later turns home-as-up back on.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.custom_logo);
		actionBar.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_action));
		actionBar.setStackedBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_action));
		
        Window window = this.getWindow();
        // The translucent-status flag is cleared and the window is asked to draw system bar
        // backgrounds, so the status bar gets its own color instead of content showing through it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);    
        
        TextView tv_abt1 = (TextView) findViewById(R.id.abt_txt1);
        // Html.fromHtml turns the bold, font-color and <br> markup into styled text before it
        // reaches the view.
        tv_abt1.setText(Html.fromHtml("<b><font color=black>Inside News Update</font></b><br><br>Inside News Update is one of the J&K's leading media channel under the State Media News Network. Our wide ranging client list includes major industry players and a host of smaller operators. "));
        
        TextView tv_abt2 = (TextView) findViewById(R.id.abt_txt2);
        tv_abt2.setText(Html.fromHtml("We have long-term partnerships with advertisers, agencies, landlords and local authorities, helping advertisers reach people in public spaces on our classic and digital platforms across the country.<br><br>Arun Kapoor is the founder and the editior-in-chief of Inside News Update, having experience of more than 27 years. He was also the co-founder and editior-in-chief of the leading newspaper \"The View of Humor\" since 1990 and successfully run this for 7 years. Arun Kapoor also have ties with the \"OK India\"- a National hindi news channel.<br><br>Inside News Channel has a vision of delivering authentic and genuine News and current affair to the general public. We hope for a humble and trustworthy support from our subscribers for becoming Inside News Update a leading News Channel of India."));
        
        // load slide menu items
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        // nav drawer icons from resources
        navMenuIcons = getResources()
                .obtainTypedArray(R.array.nav_drawer_icons);
        
        // Hands over the freshly loaded arrays; drawerMenu consumes the icon array and recycles
        // it.
        drawerMenu(navMenuTitles, navMenuIcons);
        
	}
	
	public void drawerMenu(String[] navMenuTitles, TypedArray navMenuIcons){
		// Both titles start as the activity title, so the text does not change on open or close
		// until setTitle alters mTitle.
		mTitle = mDrawerTitle = getTitle();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_abt);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu_abt);

		// A tap position feeds displayView directly, so the row order built below must match that
		// switch.
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// adding nav drawer items to array
		navDrawerItems = new ArrayList<NavDrawerItem>();
		// Rows are added by fixed index from 0 to 12, so the title array needs at least 13 entries
		// or an index exception is thrown. getResourceId returns -1 when an icon slot holds no
		// resource. toUpperCase uses the default locale.
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0].toUpperCase(), navMenuIcons
				.getResourceId(0, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1].toUpperCase(), navMenuIcons
				.getResourceId(1, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2].toUpperCase(), navMenuIcons
				.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3].toUpperCase(), navMenuIcons
				.getResourceId(3, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4].toUpperCase(), navMenuIcons
				.getResourceId(4, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5].toUpperCase(), navMenuIcons
				.getResourceId(5, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6].toUpperCase(), navMenuIcons
				.getResourceId(6, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7].toUpperCase(), navMenuIcons
				.getResourceId(7, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8].toUpperCase(), navMenuIcons
				.getResourceId(8, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[9].toUpperCase(), navMenuIcons
				.getResourceId(9, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[10].toUpperCase(), navMenuIcons
				.getResourceId(10, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[11].toUpperCase(), navMenuIcons
				.getResourceId(11, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[12].toUpperCase(), navMenuIcons
				.getResourceId(12, -1)));

		//Recycle the typed array
		navMenuIcons.recycle();

		// The adapter gets the list built above and supplies the drawer ListView's rows.
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);

		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Enabling the home button together with home-as-up makes the toggle icon tappable; those
		// taps reach onOptionsItemSelected.
		getActionBar().setHomeButtonEnabled(true);

		// Both accessibility strings reuse app_name. The anonymous subclass swaps the action-bar
		// title on open and close and calls invalidateOptionsMenu so that onPrepareOptionsMenu
		// runs again.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.toggle_drawer, //nav menu toggle icon
				R.string.app_name, // nav drawer open - description for accessibility
				R.string.app_name // nav drawer close - description for accessibility
		) {

			public void onDrawerClosed(View view) {
				getActionBar().setTitle(mTitle);
				// triggers onPrepareOptionsMenu()
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(mDrawerTitle);
				// triggers onPrepareOptionsMenu()
				invalidateOptionsMenu();
			}
		};
		// Registers the toggle for the drawer's slide, open and close events; without it, the
		// title callbacks above do not run.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}
	
	/*
	 * Click listener for item from navigation drawer list.
	 */

	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		/**
		 * position is the zero-based row index and is passed on unchanged; the row id is not used.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			//display view for selected nav drawer item
			displayView(position);
		}
	}
	
	/*
	 * Method to display selected nav drawer item. Opens the activity
	 * for the selected item.
	 */
	
	@SuppressLint("InlinedApi")
	private void displayView(int position) {
		Intent intent;
		// For example, tapping the fourth row gives position 3, which opens CategorywiseNews with
		// category "j&k". Every matched case starts the next screen and then finishes this one, so
		// the about page leaves the back stack.
		switch (position) {
		case 0:
			//If selected item contains Home open the Home Activity
			intent = new Intent(getBaseContext(), HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		case 1:
			intent = new Intent(getBaseContext(), CategorywiseNews.class);
			// The category strings are passed exactly as written, mixed case included, so whatever
			// reads the "category" extra receives these values.
			intent.putExtra("category", "World");
			startActivity(intent);
			finish();
			break;
		case 2:
			intent = new Intent(getBaseContext(), CategorywiseNews.class);
			intent.putExtra("category", "NATIONAL");
			startActivity(intent);
			finish();
			break;
		case 3:
			intent = new Intent(getBaseContext(), CategorywiseNews.class);
			intent.putExtra("category", "j&k");
			startActivity(intent);
			finish();
			break;
		case 4:
			intent = new Intent(getBaseContext(), CategorywiseNews.class);
			intent.putExtra("category", "Sports");
			startActivity(intent);
			finish();
			break;

		case 5:
			intent = new Intent(getBaseContext(), CategorywiseNews.class);
			intent.putExtra("category", "Tech");
			startActivity(intent);
			finish();
			break;
		case 6:
			intent = new Intent(getBaseContext(), CategorywiseNews.class);
			intent.putExtra("category", "Business");
			startActivity(intent);
			finish();
			break;
		case 7:
			intent = new Intent(getBaseContext(), CategorywiseNews.class);
			intent.putExtra("category", "Entertainment");
			startActivity(intent);
			finish();
			break;
		case 8:
			intent = new Intent(getBaseContext(), CategorywiseNews.class);
			intent.putExtra("category", "Culture");
			startActivity(intent);
			finish();
			break;
		case 9:
			intent = new Intent(getBaseContext(), CategorywiseNews.class);
			intent.putExtra("category", "Astrology");
			startActivity(intent);
			finish();
			break;
		case 10:
			intent = new Intent(getBaseContext(), CategorywiseNews.class);
			intent.putExtra("category", "Spiritual");
			startActivity(intent);
			finish();
			break;
		case 11:
			intent = new Intent(getBaseContext(), CategorywiseNews.class);
			intent.putExtra("category", "Health");
			startActivity(intent);
			finish();
			break;
		case 12:
			// Position 12, the last drawer row, opens settings and likewise finishes this screen.
			Intent settingsIntent = new Intent(getApplicationContext(), SettingsActivity.class);
		    startActivity(settingsIntent);
		    finish();
		    break;
		// Positions outside 0 to 12 do nothing and the page stays open.
		default:
			break;
		}
		

	}

	/***
	 * Called when invalidateOptionsMenu() is triggered
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		mDrawerLayout.isDrawerOpen(mDrawerList);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Keeping the title in mTitle lets onDrawerClosed put it back after the drawer title has
		// been shown.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during onPostCreate() and
	 * onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// syncState runs after state restoration so the indicator matches whether the drawer is
		// open.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Forwarding the change lets the toggle reload its configuration-dependent resources.
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * The Drawer is handled by an ActionBarDrawerToggle. It takes care of handling events that
	 * should cause the drawer to open or close)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Drawer toggle as first target to select Drawer
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			// True means the toggle handled the home tap by opening or closing the drawer; any
			// other item goes to the default handling.
			return true;
		}
		// Handle action buttons
		return super.onOptionsItemSelected(item);
	}

}
