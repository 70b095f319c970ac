/*
 * Shows a fixed disclaimer, rendered from an HTML string under a custom action bar, and hosts a
 * navigation drawer for leaving the screen. onCreate styles the window and action bar, fills the
 * text view, then hands the menu titles and icons to drawerMenu. drawerMenu builds thirteen drawer
 * rows, wires the list click listener and creates the ActionBarDrawerToggle. A tap on a row goes
 * through SlideMenuClickListener to displayView, which starts Home, CategorywiseNews with a
 * category extra, or SettingsActivity, and finishes this activity. onPostCreate,
 * onConfigurationChanged and onOptionsItemSelected all use the toggle, so they rely on drawerMenu
 * having run during onCreate.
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

/**
 * Shows a HTML format disclaimer of an app
 */
public class Disclaimer extends Activity {

	private Bundle savedInstance;

	// nav drawer title
	private CharSequence mDrawerTitle;

	// used to store app title
	private CharSequence mTitle;

	// slide menu items
	private String[] navMenuTitles;
	/**
	 * Holds the icon array only until drawerMenu recycles it; after that its values must not be
	 * read again.
	 */
	private TypedArray navMenuIcons;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	/**
	 * Created in drawerMenu and used by onPostCreate, onConfigurationChanged and
	 * onOptionsItemSelected, which would throw a NullPointerException if drawerMenu had not run in
	 * onCreate.
	 */
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Rows in the order given to the adapter; a row's index is the position passed to displayView,
	 * so reordering the rows changes which screen each tap opens.
	 */
	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disclaimer);

		// getActionBar returns null when the theme has no action bar, and every call below would
		// then throw.
		ActionBar actionBar = getActionBar();

		// Replaces every display option with DISPLAY_SHOW_CUSTOM alone, so the default title and
		// icon are hidden and custom_logo is drawn instead; drawerMenu later adds the home-as-up
		// option without clearing this one.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.custom_logo);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_action));
	    // The same drawable is used for the stacked bar, which holds tabs when they do not fit in
	    // the main bar.
	    actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.bg_action));
		/*
		 * Clearing the translucent status bar and letting the window draw
		 * the system bar backgrounds
		 */

		Window window = this.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		// SetText
		TextView tv_disclaimer = (TextView) findViewById(R.id.disclaimer_txt1);
		// Html.fromHtml turns each br tag into a line break, whatever its case, so the leading br
		// leaves an empty first line and each double BR separates two paragraphs.
		tv_disclaimer
				.setText(Html
						.fromHtml("<br>The information, software, products, and services included in or available through the Inside News Update site/services may include inaccuracies or typographical errors. Changes are periodically made to the Inside News Update site/services and to the information therein. Inside News Update and/or its respective suppliers may make improvements and/or changes in the Inside News Update site/services at any time. Advice received via the Inside News Update site/services should not be relied upon for personal, medical, legal or financial decisions and you should consult an appropriate professional for specific advice tailored to your situation."
								+ "<BR><BR>Inside News Update and/or its respective suppliers make no representations about the suitability, reliability, availability, timeliness, lack of viruses or other harmful components and accuracy of the information, software, products, services and related graphics contained within the Inside News Update site/services for any purpose. All such information, software, products, services and related graphics are provided \"as is\" without warranty of any kind. Inside News Update and/or its respective suppliers hereby disclaim all warranties and conditions with regard to this information, software, products, services and related graphics, including all implied warranties and conditions of merchantability, fitness for a particular purpose, workmanlike effort, title and non-infringement."
								+ "<BR><BR>This site may contain links to other web sites operated by third parties (\"linked sites\"). You acknowledge that, when you click on a link to visit a linked site. You acknowledge that Inside News Update and its sponsors neither endorse nor are affiliated with the linked site and are not responsible for any content of any linked site or any link contained in a link site, or any changes or updates to such sites. You also acknowledge that Inside News Update is providing these links to you only as a convenience. You specifically agree that Inside News Update shall not be responsible for unauthorized access to or alteration of your transmissions or data, any material or data sent or received or not sent or received, or any transactions entered into through an Inside News Update site/service. You specifically agree that Inside News Update is not responsible or liable for any threatening, defamatory, obscene, offensive or illegal content or conduct of any other party or any infringement of another's rights, including intellectual property rights. You specifically agree that Inside News Update is not responsible for any content sent using and/or included in an Inside News Update site/service by any third party."
								+ "<BR><BR>In no event shall Inside News Update and/or its suppliers be liable for any direct, indirect, punitive, incidental, special, consequential damages or any damages whatsoever including, without limitation, damages for loss of use, data or profits, arising out of or in any way connected with the use or performance of the Inside News Update site/services, with the delay or inability to use the Inside News Update site/services or related services, the provision of or failure to provide services, or for any information, software, products, services and related graphics obtained through the Inside News Update site/services, or otherwise arising out of the use of the Inside News Update site/services, whether based on contract, tort, negligence, strict liability or otherwise, even if Inside News Update or any of its suppliers has been advised of the possibility of damages. Inside News Update does not endorse in anyway any advertisers/ contents of advertisers on its webpages. Please therefore verify the veracity of all information on your own before undertaking reliance and actioning thereupon. Inside News Update shall not be responsible nor liable for any consequential damages arising on account of your relying on the contents of the advertisement."
								+ "<BR><BR>This agreement is governed by the laws of republic of india. You hereby irrevocably consent to the exclusive jurisdiction and venue of courts in jammu, jammu & kashmir , india in all disputes arising out of or relating to the use of the Inside News Update site/services. Use of the Inside News Update site/services is unauthorized in any jurisdiction that does not give effect to all provisions of these terms and conditions, including without limitation this paragraph. You agree to indemnify and hold Inside News Update, its subsidiaries, affiliates, officers and employees, harmless from any claim, demand, or damage, including reasonable attorneys' fees, asserted by any third party due to or arising out of your use of or conduct on the Inside News Update site/services."
								+ "<BR><BR>Inside News Update reserves the right to disclose any personal information about you or your use of the Inside News Update site/services, including its contents, without your prior permission if Inside News Update has a good faith belief that such action is necessary to:<BR>(1) conform to legal requirements or comply with legal process;<BR>(2) protect and defend the rights or property of Inside News Update or its affiliated companies;<BR>(3) enforce the terms or use; or<BR>(4) act to protect the interests of its members or others."
								+ "<BR><BR>Inside News Update performance of this agreement is subject to existing laws and legal process, and nothing contained in this agreement is in derogation of rediff's right to comply with governmental, court and law enforcement requests or requirements relating to your use of the Inside News Update site/services or information provided to or gathered by Inside News Update with respect to such use. If any part of this agreement is determined to be invalid or unenforceable pursuant to applicable law including, but not limited to, the warranty disclaimers and liability limitations set forth above, then the invalid or unenforceable provision will be deemed superseded by a valid, enforceable provision that most closely matches the intent of the original provision and the remainder of the agreement shall continue in effect. Unless otherwise specified herein, this agreement constitutes the entire agreement between the user and Inside News Update with respect to the Inside News Update sites/services and it supersedes all prior or contemporaneous communications and proposals, whether electronic, oral or written, between the user and Inside News Update with respect to the Inside News Update site/services."));

		/*
		 * Setup of drawer Layout
		 */
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

		// nav drawer icons from resources
		navMenuIcons = getResources()
				.obtainTypedArray(R.array.nav_drawer_icons);

		// The navMenuIcons field is passed in and recycled inside drawerMenu, so nothing after
		// this call may read it.
		drawerMenu(navMenuTitles, navMenuIcons);

	}

	/**
	 * Expects at least 13 titles and reads icons by the same index; a shorter title array throws
	 * ArrayIndexOutOfBoundsException. The parameters shadow the fields of the same names.
	 */
	public void drawerMenu(String[] navMenuTitles,
			@SuppressWarnings("deprecation") TypedArray navMenuIcons) {
		// Both titles start as the activity title, so opening or closing the drawer sets the same
		// text unless setTitle later changes mTitle; the bar stores this title but does not draw
		// it, since the options set in onCreate leave out DISPLAY_SHOW_TITLE.
		mTitle = mDrawerTitle = getTitle();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_disclaimer);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu_disclaimer);

		// list slide menu items
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// adding menu items to drawer
		navDrawerItems = new ArrayList<NavDrawerItem>();

		// Each title is upper-cased with the default locale; getResourceId yields -1 when the icon
		// array has no resource at that index, so a 12-entry icon array gives -1 for index 12.
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0].toUpperCase(),
				navMenuIcons.getResourceId(0, -1)));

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

		// Index 12 is the last row and maps to SettingsActivity in displayView.
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[12].toUpperCase(),
				navMenuIcons.getResourceId(12, -1)));

		// Recycle the typed array
		navMenuIcons.recycle();

		// setting the nav drawer list adapter
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);
		
		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Together with setDisplayHomeAsUpEnabled this puts a home button beside the custom view,
		// which is the tap the toggle handles in onOptionsItemSelected.
		getActionBar().setHomeButtonEnabled(true);

		// The drawable is drawn as the drawer indicator in the home slot; the two string resources
		// are the accessibility descriptions for opening and closing, both set to the app name.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.toggle_drawer,
				R.string.app_name,
				R.string.app_name) {
					public void onDrawerClosed(View view) {
						getActionBar().setTitle(mTitle);
						// calling onPrepareOptionsMenu() to refresh action bar
						// icons
						invalidateOptionsMenu();
					}

					public void onDrawerOpened(View drawerView) {
						getActionBar().setTitle(mDrawerTitle);
						// calling onPrepareOptionsMenu() to refresh action bar
						// icons
						invalidateOptionsMenu();
					}
				};
		// Registering the toggle as the drawer listener lets it animate the indicator and run the
		// open and closed callbacks above as the drawer moves.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	/**
	 * Forwards the tapped row's position to displayView; the id argument is not used.
	 */
	private class SlideMenuClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			displayView(position);
		}
	}

	/**
	 * Starts the activity for the selected nav drawer list item
	 * */
	private void displayView(int position) {
		// Each case starts its screen and then calls finish, so this activity leaves the back
		// stack and Back from the new screen does not return here.
		switch (position) {
		// Home
		case 0:

			// The context only supplies the package for the explicit component; startActivity runs
			// on this activity, so no new-task flag is needed.
			Intent homeIntent = new Intent(getBaseContext(),HomeActivity.class);
			startActivity(homeIntent);
			finish();
			break;
		// World
		case 1:
			Intent worldIntent = new Intent(getBaseContext(),
					CategorywiseNews.class);
			// Category values are sent exactly as written here, and their case differs between
			// rows, for example World, NATIONAL and j&k.
			worldIntent.putExtra("category", "World");
			startActivity(worldIntent);
			finish();
			break;
		// National
		case 2:

			Intent nationalIntent = new Intent(getBaseContext(),
					CategorywiseNews.class);
			nationalIntent.putExtra("category", "NATIONAL");
			startActivity(nationalIntent);
			finish();
			break;

		// J & K
		case 3:
			Intent jkIntent = new Intent(getBaseContext(),
					CategorywiseNews.class);
			jkIntent.putExtra("category", "j&k");
			startActivity(jkIntent);
			finish();
			break;
		// Sports
		case 4:
			Intent sportsIntent = new Intent(getBaseContext(),
					CategorywiseNews.class);
			sportsIntent.putExtra("category", "Sports");
			startActivity(sportsIntent);
			finish();
			break;

		// Tech
		case 5:

			Intent techIntent = new Intent(getBaseContext(),
					CategorywiseNews.class);
			techIntent.putExtra("category", "Tech");
			startActivity(techIntent);
			finish();

			break;

		// Business
		case 6:
			Intent businessIntent = new Intent(getBaseContext(),
					CategorywiseNews.class);
			businessIntent.putExtra("category", "Business");
			startActivity(businessIntent);
			finish();

			break;
		// Entertainment
		case 7:
			Intent entertainmentIntent = new Intent(getBaseContext(),
					CategorywiseNews.class);
			entertainmentIntent.putExtra("category", "Entertainment");
			startActivity(entertainmentIntent);
			finish();
			break;

		// Culture
		case 8:

			Intent cultureIntent = new Intent(getBaseContext(),
					CategorywiseNews.class);
			cultureIntent.putExtra("category", "Culture");
			startActivity(cultureIntent);
			finish();
			break;
		// Astrology
		case 9:

			Intent astrologyIntent = new Intent(getBaseContext(),
					CategorywiseNews.class);
			astrologyIntent.putExtra("category", "Astrology");
			startActivity(astrologyIntent);
			finish();
			break;

		// Spiritual
		case 10:
			Intent spiritualIntent = new Intent(getBaseContext(),
					CategorywiseNews.class);
			spiritualIntent.putExtra("category", "Spiritual");
			startActivity(spiritualIntent);
			finish();
			break;

		// Health
		case 11:
			Intent healthIntent = new Intent(getBaseContext(),
					CategorywiseNews.class);
			healthIntent.putExtra("category", "Health");
			startActivity(healthIntent);
			finish();
			break;

		// Settings
		case 12:
			// Settings, row 12, is the only non-home row that carries no extra.
			Intent settingsIntent = new Intent(getApplicationContext(),
					SettingsActivity.class);
			startActivity(settingsIntent);
			finish();
			break;

		// The list has 13 rows, so positions 0 to 12 are the only ones it can report; anything
		// else falls through without effect.
		default:
			break;
		}

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		mDrawerLayout.isDrawerOpen(mDrawerList);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Stores the title so onDrawerClosed puts it back; mDrawerTitle is left unchanged and the
		// activity's own title is not passed to super.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// toggle nav drawer on selecting action bar app icon/title
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			// The toggle consumed the home tap and opened or closed the drawer, so the event stops
			// here.
			return true;
		}
		// Handle action bar actions click
		return super.onOptionsItemSelected(item);
	}

}
