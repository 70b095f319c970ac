/*
 * Shows a static contact page inside a navigation-drawer layout and sends drawer taps to the app's
 * other screens. onCreate sets up the action bar and window, renders one HTML text block, then
 * loads the drawer titles and icons and passes them to drawerMenu. drawerMenu builds the drawer
 * rows, their adapter and the ActionBarDrawerToggle. onPostCreate, onConfigurationChanged and
 * onOptionsItemSelected all depend on that toggle, so drawerMenu must finish inside onCreate. A
 * row tap travels through SlideMenuClickListener into displayView, which opens the chosen screen
 * and finishes this one.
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
 * The lifecycle owns the fields below; onCreate and drawerMenu set them before the other callbacks
 * read them.
 */
public class ContactActivity extends Activity {
	// Declare variables
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	/**
	 * Built in drawerMenu and used without a null check in onPostCreate and
	 * onConfigurationChanged.
	 */
	private ActionBarDrawerToggle mDrawerToggle;
	
	/**
	 * Title shown while the drawer is open, taken once from getTitle().
	 */
	private CharSequence mDrawerTitle;
	/**
	 * Title restored when the drawer closes; setTitle overwrites it.
	 */
	private CharSequence mTitle;
	private String[] navMenuTitles;
	/**
	 * Icons are matched to navMenuTitles by index; the array is recycled inside drawerMenu and
	 * must not be used afterwards.
	 */
	private TypedArray navMenuIcons;
	
	/**
	 * Rows are kept in the order that displayView's cases expect.
	 */
	private ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter adapter;
    private Bundle savedInstance;

	/**
	 * NewApi lint is suppressed because this method uses window flags and action-bar calls from
	 * newer platform levels.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		
		final ActionBar actionBar = getActionBar();
		// Passing only DISPLAY_SHOW_CUSTOM resets the other display options, so the custom logo
		// layout replaces the title.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.custom_logo);
		actionBar.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_action));
		actionBar.setStackedBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_action));
		
        Window window = this.getWindow();
        // Clearing translucency and enabling system bar background drawing lets the window paint
        // its own status bar color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);    
        
        TextView tv_contact1 = (TextView) findViewById(R.id.contact_txt1);
        // Html.fromHtml renders the bold labels and line breaks of the contact block as styled
        // text.
        tv_contact1.setText(Html.fromHtml("<br><b><font color=black>Address:</font></b><br>House no 12,<br>Sample Villa, Sector 1<br>Example Town,<br>J&K, Pin : 000000<br><b>Email:</b> contact@mail.example<br><br><br><b><font color=black>Phone:</font></b><br>90000 00001, 90000 00002"));
        
		// load slide menu items
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        // nav drawer icons from resources
        navMenuIcons = getResources()
                .obtainTypedArray(R.array.nav_drawer_icons);
        
        // drawerMenu recycles the icon array it receives here.
        drawerMenu(navMenuTitles, navMenuIcons);
	}
	
	public void drawerMenu(String[] navMenuTitles, TypedArray navMenuIcons){
		// Both titles begin as the activity title, so opening the drawer changes nothing visible
		// until setTitle runs.
		mTitle = mDrawerTitle = getTitle();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_cont);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu_cont);

		// Tap positions go straight to displayView, so the row order built below must line up with
		// its cases.
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// adding nav drawer items to array
		navDrawerItems = new ArrayList<NavDrawerItem>();
		// Reads indexes 0 to 12, so the title array needs at least 13 entries or an index
		// exception is thrown. A missing icon resource becomes -1.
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

		// The adapter wraps navDrawerItems and supplies the rows of the drawer list.
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);

		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// This flag, together with home-as-up, turns the app icon into a tappable toggle handled
		// in onOptionsItemSelected.
		getActionBar().setHomeButtonEnabled(true);

		// The anonymous subclass restores mTitle on close and shows mDrawerTitle on open, calling
		// invalidateOptionsMenu each time.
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
		// The toggle follows drawer events only once it is registered here; without this, the open
		// and close callbacks do not fire.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}
	
	/*
	 * Click listener for item from navigation drawer list.
	 */

	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		/**
		 * The zero-based position is forwarded as is; the row id is ignored.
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
		// For example, position 6 opens CategorywiseNews with category "Business". Each of cases 0
		// to 12 starts its screen and then finishes this one.
		switch (position) {
		case 0:
			//If selected item contains Home open the Home Activity
			intent = new Intent(getBaseContext(), HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		case 1:
			intent = new Intent(getBaseContext(), CategorywiseNews.class);
			// The extra value is sent with this exact spelling and case under the "category" key.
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
			// The last row, position 12, goes to settings and also closes this page.
			Intent settingsIntent = new Intent(getApplicationContext(), SettingsActivity.class);
		    startActivity(settingsIntent);
		    finish();
		    break;
		// Any other position does nothing.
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
		// mTitle is stored so that the closed-drawer callback can show it again.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during onPostCreate() and
	 * onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// syncState runs after restoration so the toggle indicator reflects the drawer's actual
		// state.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Forwarding lets the toggle refresh the resources that depend on the configuration.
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
			// The toggle consumed the home tap by opening or closing the drawer; any other item is
			// left to the default handling.
			return true;
		}
		// Handle action buttons
		return super.onOptionsItemSelected(item);
	}

}
