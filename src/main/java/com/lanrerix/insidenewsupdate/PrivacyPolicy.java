/*
 * Shows a fixed privacy statement as HTML-formatted text on a screen that also carries a slide-out
 * navigation drawer. onCreate styles the action bar and window, fills the text view, then loads
 * the drawer titles and icons and passes them to drawerMenu, which builds the list rows, their
 * adapter and the ActionBarDrawerToggle. That toggle is shared state: onPostCreate,
 * onConfigurationChanged and onOptionsItemSelected all forward to it, so drawerMenu must have run
 * before any of them. Tapping a drawer row goes through SlideMenuClickListener to displayView,
 * which starts the chosen screen and finishes this one.
 */
package com.lanrerix.insidenewsupdate;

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

public class PrivacyPolicy extends Activity {
	/**
	 * Drawer row labels read from R.array.nav_drawer_items; drawerMenu reads indices 0 to 12, so
	 * the array needs at least 13 entries.
	 */
	private String[] navMenuTitles;
	/**
	 * Icon resource ids parallel to navMenuTitles; drawerMenu recycles this array, so it must not
	 * be read again after that call.
	 */
	private TypedArray navMenuIcons;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	/**
	 * Links the action bar home button to the drawer; it is null until drawerMenu runs, and the
	 * lifecycle and menu callbacks below dereference it.
	 */
	private ActionBarDrawerToggle mDrawerToggle;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;
	/**
	 * Title shown while the drawer is closed; setTitle updates it.
	 */
	private CharSequence mTitle;
	/**
	 * Title shown while the drawer is open; set once in drawerMenu and never changed after that.
	 */
	private CharSequence mDrawerTitle;
	private Bundle savedInstance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain the ids privacy_txt1, drawer_layout_privacy and
		// list_slidermenu_privacy; if any is missing, findViewById returns null and the casts or
		// calls below throw.
		setContentView(R.layout.privacy_policy);
		
		// getActionBar returns null when the theme has no action bar, and every action bar call in
		// this class assumes it is present.
		ActionBar actionBar = getActionBar();

		// Passing a single flag replaces the whole set of display options, so only the custom view
		// shows until drawerMenu turns home-as-up back on.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.custom_logo);
		actionBar.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_action));
		// The stacked background gets the same drawable as the main bar, so any stacked bar rows
		// match it.
		actionBar.setStackedBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_action));

		// The status bar background is drawn by the window itself rather than shown translucent
		// over the content.
		Window window = getWindow();

		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// let the window draw the system bar backgrounds
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		TextView tv_privacy1 = (TextView) findViewById(R.id.privacy_txt1);
		tv_privacy1.setText(Html
				.fromHtml("<br>This Privacy Policy sets out our practices with respect to the collection, use and disclosure of personal information in connection with www.sample-portal.example (the Site). This Privacy Policy may be updated by us at any time by posting on the site without any prior notice. Also, this Privacy Statement may be supplemented or modified by agreements entered into between us and an individual from time to time. In this Privacy Statement, personal information means any information about an identifiable individual, including contact and demographic details, not including collective information or information regarding a group in summarized form.<BR><BR>The Site's registration form requires users to give us contact information (such as name and email address) and demographic information (such as postal code, age, or income level) and other information that is used by us to provide services. We use the customer contact information from the registration form to send the user information that he or she has requested regarding the Site or regarding services offered by us. This Site uses an ad form for customers to place online and/or print ads. One of the express purposes of the Site is to gather contact information provided voluntarily by customers to be published either online or in print, as the case may be, and in connection with items that are for sale by customers. We have no control over who views online or print ads. Contact information provided may be used to contact customers when necessary. We collect customers financial information (such as account or credit card numbers) to bill the user for products and services, but retain this information only as required to process the transaction and for as long as may be required by law. Demographic and profile data is also collected at the Site. We use this data to tailor each visitor's experience at the Site, showing the user content that we think he or she might be interested in, and displaying the content according to the users preferences. Our online surveys ask visitors for contact information (such as email addresses) and demographic information (such as postal code, age, or income level). We use contact data from our surveys to send users information about our products and services. Users may opt-out of receiving future mailings (see the Opt-Out section below). We may use customer information for additional purposes that may be identified at or before the time that the information is collected. We also use information from customers for accounting and transaction completion purposes. We use third-party advertising companies like google to serve ads when you visit our website. These companies may use information (not including your name, address, email address, or telephone number) about your visits to this and other websites in order to provide advertisements about goods and services of interest to you. If you would like more information about this practice and to know your choices about not having this information, specifically for google.<BR><BR>We may disclose certain personal information as follows:<BR>\u25cf\tby publishing ads either online and/or in print, as the case may be, in connection with items that are for sale by customers<BR>\u25cf\tto third party service providers and to affiliated entities in order to carry out work on our behalf<BR>\u25cf\tto law enforcement agencies for the purposes of investigating fraud or other offences, or<BR>\u25cf\tto legal, financial, and other professional advisors or in connection with the sale or reorganization of all or part of its business or operations.<BR>\u25cf\tBy having your mobile number listed on www.sample-portal.example. you agree to receive<BR>SMS from users who may wish to contact you through the site. Except as provided above, we will not use or disclose personal information for purposes other than those for which it was collected, except with the consent of the individual or as required or permitted by law.<BR><BR>We may use your IP address to identify you and your membership, gather broad demographic information about our users, diagnose problems with our server, and administer the Site. The Site uses cookies to keep track of your membership tools and to make sure you do not see the same ad repeatedly. We use cookies to deliver content specific to your interests and to save your password so you do not have to re-enter it each time you visit the Site. We also provide an option to log out should you be using an insecure or publicly shared computer. We use outside ad companies to display ads on the Site. These ads may contain cookies. While we use cookies in other parts of the Site, cookies received with banner ads are collected by our ad companies, and we do not have access to this information.<BR><BR>This Site contains links to other websites, such as websites providing national search capabilities and information resources designed to inform buyers and sellers about general aspects of property that is being sold. We are not responsible for the privacy practices or the content of such websites. Please ensure you review the privacy policies of the websites that you visit.<BR><BR>We protect against the loss, misuse and alteration of personal information with security measures appropriate to the sensitivity of the information. However, it is possible that any information transmitted via the Internet may be intercepted by unknown third parties.<BR><BR>When appropriate, users of the Site are given the opportunity to<BR>\u25cf\topt-out of receiving communications from us,<BR>\u25cf\tremove their information from our database, or<BR>\u25cf\telect to no longer receive services from us. If you wish to opt-out of receiving further communications, please contact us.<BR><BR>Users of this Site may contact Sample Portal to modify or correct any of their personal information that is under our control. An individual may also direct a written complaint regarding compliance with this Privacy Statement to us and, within a reasonable time upon receiving the written complaint, we will conduct an investigation into the matter, and we will take necessary measure/s to rectify the source of the complaint, as appropriate."));
		 
		// Navigation Menu
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		// The icon array is recycled inside drawerMenu, so this call has to come after the titles
		// and icons are both loaded.
		drawerMenu(navMenuTitles, navMenuIcons);
	}

	/**
	 * Builds the drawer once per screen. It reads the titles and icon ids into NavDrawerItem rows,
	 * then recycles the icon array, sets the adapter and creates the toggle. Because of the
	 * recycle, a second call with the same TypedArray would fail.
	 */
	public void drawerMenu(String[] navMenuTitles, TypedArray navMenuIcons) {
		// Both titles start as the activity title, so until setTitle runs, opening and closing the
		// drawer shows the same text.
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_privacy);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu_privacy);
		// The listener is set before any rows exist; clicks are only delivered once the adapter is
		// attached below.
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
		navDrawerItems = new ArrayList<NavDrawerItem>();
		// adding nav drawer items to array
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0].toUpperCase(),
				navMenuIcons.getResourceId(0, -1)));
		// Each row takes the upper-cased title at index i and the icon id at the same index.
		// getResourceId returns -1 when that index holds no resource. For example, row 1 becomes
		// the upper-cased title navMenuTitles[1] with icon id navMenuIcons[1].
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1].toUpperCase(),
				navMenuIcons.getResourceId(1, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2].toUpperCase(),
				navMenuIcons.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3].toUpperCase(),
				navMenuIcons.getResourceId(3, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4].toUpperCase(),
				navMenuIcons.getResourceId(4, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5].toUpperCase(),
				navMenuIcons.getResourceId(5, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6].toUpperCase(),
				navMenuIcons.getResourceId(6, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7].toUpperCase(),
				navMenuIcons.getResourceId(7, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8].toUpperCase(),
				navMenuIcons.getResourceId(8, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[9].toUpperCase(),
				navMenuIcons.getResourceId(9, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[10].toUpperCase(),
				navMenuIcons.getResourceId(10, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[11].toUpperCase(),
				navMenuIcons.getResourceId(11, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[12].toUpperCase(),
				navMenuIcons.getResourceId(12, -1)));
		// Recycle the typed array
		navMenuIcons.recycle();
		// setting the nav drawer list adapter
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		// Row positions here match the switch cases in displayView, so reordering the resource
		// arrays changes which screen each row opens.
		mDrawerList.setAdapter(adapter);
		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// These two calls bring the home icon back after setDisplayOptions cleared it, giving the
		// toggle a button to receive taps.
		getActionBar().setHomeButtonEnabled(true);

		// The same app_name string serves as the accessibility text for both the open and the
		// closed state.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.toggle_drawer, // nav menu toggle icon
				R.string.app_name, // nav drawer open - description for
									// accessibility
				R.string.app_name // nav drawer close - description for
									// accessibility
		) {
			@Override
			public void onDrawerClosed(View view) {
				// Restores the page title when the drawer hides and rebuilds the options menu,
				// which calls onPrepareOptionsMenu.
				getActionBar().setTitle(mTitle);
				// refresh the options menu
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Shows mDrawerTitle while the drawer is visible.
				getActionBar().setTitle(mDrawerTitle);
				// refresh the options menu
				invalidateOptionsMenu();
			}
		};
		// Without this registration, the drawer's open and close events would never reach the
		// toggle, and the title switching above would not happen.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		/**
		 * The list position is passed straight on; the id argument is ignored.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			displayView(position);
		}
	}

	/**
	 * Maps a drawer position to a screen. Position 0 opens HomeActivity, 1 to 11 open
	 * CategorywiseNews with a "category" extra, and 12 opens SettingsActivity. Each of these cases
	 * then calls finish, so this privacy screen leaves the back stack. Any other position does
	 * nothing.
	 */
	private void displayView(int position) {
		switch (position) {

		case 0:
			Intent homeIntent = new Intent(getBaseContext(), HomeActivity.class);
			startActivity(homeIntent);
			finish();
			break;

		case 1:
			Intent worldIntent = new Intent(getBaseContext(), CategorywiseNews.class);
			// The extra value is a fixed string, and its casing varies between cases ("World",
			// "NATIONAL", "j&k"); CategorywiseNews receives it exactly as written.
			worldIntent.putExtra("category", "World");
			startActivity(worldIntent);
			finish();
			break;
		// For example, tapping the third row (position 2) starts CategorywiseNews with category
		// "NATIONAL" and then closes this activity.
		case 2:

			Intent nationalIntent = new Intent(getBaseContext(),
					CategorywiseNews.class);
			nationalIntent.putExtra("category", "NATIONAL");
			startActivity(nationalIntent);
			finish();
			break;
			
		case 3:
			Intent jkIntent = new Intent(getBaseContext(), CategorywiseNews.class);
			jkIntent.putExtra("category", "j&k");
			startActivity(jkIntent);
			finish();
			break;
			
		case 4:
			Intent sportsIntent = new Intent(getBaseContext(), CategorywiseNews.class);
			sportsIntent.putExtra("category", "Sports");
			startActivity(sportsIntent);
			finish();
			break;
				

		case 5:
			Intent techIntent = new Intent(getBaseContext(),
					CategorywiseNews.class);
			techIntent.putExtra("category", "Tech");
			startActivity(techIntent);
			finish();
			break;
		case 6:
			Intent businessIntent = new Intent(getBaseContext(), CategorywiseNews.class);
			businessIntent.putExtra("category", "Business");
			startActivity(businessIntent);
			finish();
			break;
		case 7:
			Intent entertainmentIntent = new Intent(getBaseContext(), CategorywiseNews.class);
			entertainmentIntent.putExtra("category", "Entertainment");
			startActivity(entertainmentIntent);
			finish();
			break;
		case 8:
			Intent cultureIntent = new Intent(getBaseContext(), CategorywiseNews.class);
			cultureIntent.putExtra("category", "Culture");
			startActivity(cultureIntent);
			finish();
			break;
		case 9:
			Intent astrologyIntent = new Intent(getBaseContext(), CategorywiseNews.class);
			astrologyIntent.putExtra("category", "Astrology");
			startActivity(astrologyIntent);
			finish();
			break;
			
		case 10:
			Intent spiritualIntent = new Intent(getBaseContext(), CategorywiseNews.class);
			spiritualIntent.putExtra("category", "Spiritual");
			startActivity(spiritualIntent);
			finish();
			break;

		case 11:
			Intent healthIntent = new Intent(getBaseContext(), CategorywiseNews.class);
			healthIntent.putExtra("category", "Health");
			startActivity(healthIntent);
			finish();
			break;

		case 12:
			// Unlike the other cases, this intent is built from the application context.
			Intent settingsIntent = new Intent(getApplicationContext(),
					SettingsActivity.class);
			startActivity(settingsIntent);
			finish();
			break;
		// Positions beyond 12 can only occur if the adapter holds more rows than the 13 added in
		// drawerMenu; they leave the screen unchanged.
		default:
			break;
		}
	}

	/***
	 * Called when invalidateOptionsMenu() is triggered
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The drawer-open result is not used, so the menu is prepared the same way whether the
		// drawer is open or closed.
		mDrawerLayout.isDrawerOpen(mDrawerList);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Overridden so a new title is kept in mTitle and is restored each time the drawer closes.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// syncState runs after the superclass call so the drawer's restored open or closed state
		// is known before the indicator is drawn.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Lets the toggle refresh its indicator for the new configuration; this relies on the
		// activity declaring that it handles the change itself.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home button tap and opens or closes the drawer; other items fall
		// through to the default handling.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
