/*
 * Shows the news for one category, taken from the launching intent's "category" extra, with the
 * newest article as a header and the rest in an expanding list. onCreate starts
 * AddCategoryNewsData, which queries five rows on a background thread and fills the static lists
 * and the public arrays; its onPostExecute then binds the header and list. The load-more button
 * runs AddMoreCategoryNewsData, which appends the next older page to the same lists, rebuilds the
 * arrays and resets the adapter. A side drawer restarts this activity with another category, or
 * opens the home or settings screen, finishing the current instance.
 */
package com.lanrerix.insidenewsupdate;

import android.app.ActionBar;
import android.app.Activity;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CategorywiseNews extends Activity {
	
	/**
	 * Row buffers shared by every instance of this activity because they are static;
	 * AddCategoryNewsData's onPreExecute replaces them, and AddMoreCategoryNewsData appends to
	 * them, so all six stay the same length with index i describing one article.
	 */
	static ArrayList<String> id_CategoryList;
	static ArrayList<String> story_CategoryList;
	static ArrayList<String> title_CategoryList;
	static ArrayList<String> image_List_Category;
	static ArrayList<String> news_date_Category;
	static ArrayList<String> news_location_Category;
	public ImageLoader imageLoader;
	public ImageView img_frst_news;
	public Context ctx;
	public ExpandableHeightListView ex_Category;
	public ProgressDialog dialog;
	private Bundle savedInstance;
	/**
	 * Array copies of the static lists, rebuilt after each query and passed both to LazyAdapter
	 * and to DetailActivity as intent extras.
	 */
	public String[] news_ids_Category;
	public String[] news_story_Category;
	public String[] news_titles_Category;
	public String[] img_url_Category;
	public String[] d_news_Category;
	public String[] loc_news_Category;
	public 	TextView frst_news_ttl;
	public TextView frst_date_cat;
	/**
	 * Element 0 of the arrays after the first load, shown in the header; the load-more task does
	 * not change these.
	 */
	public String frst_news_id;
	public 	String frst_news_title;
	public	String frst_news_pic;
	public	String frst_news_date;
	public	String frst_news_loc;
	/**
	 * Id of the last (oldest) row loaded so far; the load-more query asks only for ids below it.
	 */
	public String id_load_more_Category;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	// nav drawer title
	private CharSequence mDrawerTitle;

	// used to store app title
	private CharSequence mTitle;

	// slide menu items
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;

	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter; 
	private String category;
	ConnectionClass connectionClass;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// AsyncTask.execute runs onPreExecute on this thread before returning, so the lists are
		// fresh before any background query touches them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_wise);
		savedInstance = savedInstanceState;
		ctx = this;
		connectionClass = new ConnectionClass();
		//Action bar customizing
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.custom_logo);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_action));
		actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.bg_action));
		
	
		Window window = CategorywiseNews.this.getWindow();
		 
		// clear FLAG_TRANSLUCENT_STATUS flag:
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		 
		// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		 
		// The activity needs this extra: without it, toUpperCase below throws and the screen never
		// opens.
		category = getIntent().getStringExtra("category");
		TextView tv_cat_head = (TextView)findViewById(R.id.category_news_heading);
		tv_cat_head.setText(category.toUpperCase() + " NEWS");
		
		LinearLayout ll_frst_news = (LinearLayout)findViewById(R.id.ll_frst_news_category);
		// Tapping the header opens the detail screen with the full arrays and a position of "-1"
		// instead of a list index.
		ll_frst_news.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent it_detail = new Intent(ctx, DetailActivity.class);
				it_detail.putExtra("pos", "-1");
				it_detail.putExtra("arr_title", news_titles_Category);
				it_detail.putExtra("arr_story", news_story_Category);
				it_detail.putExtra("arr_date", d_news_Category);
				it_detail.putExtra("arr_img", img_url_Category);
				it_detail.putExtra("arr_location", loc_news_Category);
				it_detail.putExtra("arr_id", news_ids_Category);
				ctx.startActivity(it_detail);
			}
		});
		Button btn_load_more = (Button)findViewById(R.id.btn_load_more_category);
		// Only meaningful after a successful first load, since the load-more query needs
		// id_load_more_Category and the lists that AddCategoryNewsData creates.
		btn_load_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				new AddMoreCategoryNewsData().execute();
			}
		});
		new AddCategoryNewsData().execute();
		
		
		//adding drawer menu
		// load slide menu items
				navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

				// nav drawer icons from resources
				navMenuIcons = getResources()
						.obtainTypedArray(R.array.nav_drawer_icons);
				// Builds the drawer from the two resource arrays; the drawer needs both arrays to
				// hold at least 13 entries.
				drawerMenu(navMenuTitles,navMenuIcons);
	}
	/**
	 * Fills the drawer list with 13 fixed entries and attaches a toggle that swaps the action-bar
	 * title between mTitle and mDrawerTitle as the drawer closes and opens.
	 */
	public void drawerMenu(String[] navMenuTitles, TypedArray navMenuIcons)
	{

		// Both titles start as the activity title, so opening and closing the drawer shows the
		// same text unless setTitle changes mTitle later.
		mTitle = mDrawerTitle = getTitle();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_cat_news);		
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu_cat_news);

		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// Item i takes title i upper-cased and icon i; getResourceId returns -1 when the icon slot
		// holds no resource, and a title array shorter than 13 throws here.
		navDrawerItems = new ArrayList<NavDrawerItem>();

		// adding nav drawer items to array
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0].toUpperCase(), navMenuIcons.getResourceId(0, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1].toUpperCase(), navMenuIcons.getResourceId(1, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2].toUpperCase(), navMenuIcons.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3].toUpperCase(), navMenuIcons.getResourceId(3, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4].toUpperCase(), navMenuIcons.getResourceId(4, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5].toUpperCase(), navMenuIcons.getResourceId(5, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6].toUpperCase(), navMenuIcons.getResourceId(6, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7].toUpperCase(), navMenuIcons.getResourceId(7, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8].toUpperCase(), navMenuIcons.getResourceId(8, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[9].toUpperCase(), navMenuIcons.getResourceId(9, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[10].toUpperCase(), navMenuIcons.getResourceId(10, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[11].toUpperCase(), navMenuIcons.getResourceId(11, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[12].toUpperCase(), navMenuIcons.getResourceId(12, -1)));

		// Recycle the typed array
		navMenuIcons.recycle();
		// The typed array was recycled just above, so it must not be read after this point.
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		
		mDrawerList.setAdapter(adapter);
		getActionBar().setDisplayHomeAsUpEnabled(true);
				getActionBar().setHomeButtonEnabled(true);
				// The toggle draws the drawer icon in the action bar; both accessibility strings
				// reuse the app name.
				mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
						R.drawable.toggle_drawer, //nav menu toggle icon
						R.string.app_name, // nav drawer open - description for accessibility
						R.string.app_name // nav drawer close - description for accessibility
						) {
					public void onDrawerClosed(View view) {
						getActionBar().setTitle(mTitle);
						// calling onPrepareOptionsMenu() to show action bar icons
						invalidateOptionsMenu();
					}

					public void onDrawerOpened(View drawerView) {
						getActionBar().setTitle(mDrawerTitle);
						// calling onPrepareOptionsMenu() to hide action bar icons
						invalidateOptionsMenu();
					}
				};
				// Without registering the toggle as listener, the title switching and icon state
				// would not follow drawer movement.
				mDrawerLayout.setDrawerListener(mDrawerToggle);
	}
	

	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			displayView(position);
		}
	}

	/**
	 * Maps a drawer position to a screen; positions 1 to 11 reopen this activity with a category
	 * string that the query compares directly, and every handled position finishes the current
	 * instance so screens do not pile up.
	 */
	private void displayView(int position) {
		// open the screen for the selected drawer item
		switch (position) {
		// Position 0 goes back to the home screen.
		case 0:
			Intent homeIntent = new Intent(getBaseContext(), HomeActivity.class);
			startActivity(homeIntent);
			finish();
			break;
			
		case 1:
			Intent worldIntent = new Intent(getBaseContext(), CategorywiseNews.class);
			worldIntent.putExtra("category", "World");
			startActivity(worldIntent);
			finish();
			break;
		case 2:
			Intent nationalIntent = new Intent(getBaseContext(), CategorywiseNews.class);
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
			Intent techIntent = new Intent(getBaseContext(), CategorywiseNews.class);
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
			// Position 12 opens settings and, like the others, closes this screen.
			Intent settingsIntent = new Intent(getApplicationContext(), SettingsActivity.class);
		
			startActivity(settingsIntent);
			finish();
			break;
		
		
		// Any other position, such as one past the 13 items, does nothing.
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
			// Keeping mTitle in step lets the drawer-closed callback restore whatever title was
			// last set.
			mTitle = title;
			getActionBar().setTitle(mTitle);
		}

		@Override
		protected void onPostCreate(Bundle savedInstanceState) {
			// Syncing here, after state restore, lets the toggle icon match whether the drawer was
			// left open.
			super.onPostCreate(savedInstanceState);
			// Sync the toggle state after onRestoreInstanceState has occurred.
			mDrawerToggle.syncState();
		}

		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			// Pass any configuration change to the drawer toggle
			mDrawerToggle.onConfigurationChanged(newConfig);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// The toggle consumes the home-button press to open or close the drawer; other items
			// fall through to the default handling.
			if(mDrawerToggle.onOptionsItemSelected(item))
			{
				return true;
			}
			return super.onOptionsItemSelected(item);
			
		}
		/**
		 * Loads the newest five articles of the current category; the order of calls is
		 * onPreExecute, doInBackground, then onPostExecute on the UI thread.
		 */
		public class AddCategoryNewsData extends AsyncTask<String,String,String>
		{
			/**
			 * Per-task status: doInBackground writes these and onPostExecute reads isSuccess to
			 * decide whether to bind the views.
			 */
			String message = "";
			Boolean isSuccess = false;
	        
			@Override
			protected void onPreExecute() 
			{
		        // The dialog cannot be dismissed by touching outside it; it stays until
		        // onPostExecute.
		        dialog = new ProgressDialog(ctx);
		        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		        dialog.setMessage("Loading. Please wait...");
		        dialog.setIndeterminate(true);
		        dialog.setCanceledOnTouchOutside(false);
		        dialog.show();
		        
		        // Starting new lists makes a first load replace any rows left from an earlier
		        // instance, because the lists are static.
		        id_CategoryList = new ArrayList<String>();
				story_CategoryList = new ArrayList<String>();
				title_CategoryList = new ArrayList<String>();
				image_List_Category = new ArrayList<String>();
				news_date_Category = new ArrayList<String>();
				news_location_Category = new ArrayList<String>();
			}
			
			@Override
			protected void onPostExecute(String r)
			{	
				// Dismissed in every case; on failure the header and list are simply left
				// unfilled.
				dialog.dismiss();
				
				if(isSuccess)
				{
					imageLoader = new ImageLoader(ctx);
					img_frst_news = (ImageView)findViewById(R.id.img_frst_news_category);
					frst_date_cat = (TextView)findViewById(R.id.tv_frst_date_category);
					frst_news_ttl = (TextView)findViewById(R.id.fst_news_ttl_category);
					String url = frst_news_pic;
					// A stored image name of "null", "gallery.jpg" or empty gets the logo instead
					// of a network load.
					if(url.matches("null") || url.matches("gallery.jpg") || url.matches(""))
					{
						img_frst_news.setBackgroundResource(R.drawable.logo); 
					
					}
					else
					{
						url = "http://newsportal.example/Banner-Pics/" + url;
						// Spaces in the file name are replaced with %20 so the name is valid in a
						// URL, e.g. "my pic.jpg" becomes "my%20pic.jpg".
						url = url.replaceAll("\\s","%20");
						imageLoader.DisplayImage(url, 0, img_frst_news);
					}
					frst_news_ttl.setText(frst_news_title);
					// Renders as date, a bar, then the location in red, via the HTML font tag.
					frst_date_cat.setText(Html.fromHtml(frst_news_date + "|" + "<font color = red>" + frst_news_loc + "</font>"));
					ex_Category = (ExpandableHeightListView)findViewById(R.id.lv_category_News_home);
					// The list gets all rows, including row 0 already shown in the header;
					// setExpanded makes it take full height rather than scroll inside its parent.
					LazyAdapter la = new LazyAdapter(ctx, img_url_Category, news_ids_Category,news_titles_Category, d_news_Category, loc_news_Category);
					ex_Category.setAdapter(la);
					ex_Category.setExpanded(true);
					ex_Category.setOnItemClickListener(new AdapterView.OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						Intent it_detail = new Intent(ctx, DetailActivity.class);
						// Here the tapped row's index is passed as a string, so it lines up with
						// the arrays sent alongside it.
						it_detail.putExtra("pos", String.valueOf(position));
						it_detail.putExtra("arr_title", news_titles_Category);
						it_detail.putExtra("arr_story", news_story_Category);
						it_detail.putExtra("arr_date", d_news_Category);
						it_detail.putExtra("arr_img", img_url_Category);
						it_detail.putExtra("arr_location", loc_news_Category);
						it_detail.putExtra("arr_id", news_ids_Category);
						ctx.startActivity(it_detail);
					}});
				}
		
			}

			@Override
			protected String doInBackground(String... params) {
				Connection con = null;
				try { 
					 // A null connection only records a message; isSuccess stays false and nothing
					 // is bound.
					 con = connectionClass.CONN();
			    	
			        if (con == null)
			        {
			            message = "Error in connection with SQL server";
			        }
			        else
			        {
			         
			        	String query;
			        	// Five newest articles of the category, ordered by descending id; the
			        	// column order fixes the indexes read below (1 description, 2 title, 3 id,
			        	// 4 location, 5 image, 6 date).
			        	query = "select top 5 description, title,id,location, image, lastupdatedate from article where category = ?  order by id desc";
			         
			       
			        	PreparedStatement ps = con.prepareStatement(query);
			        	// Bound as a parameter rather than joined into the SQL text.
			        	ps.setString(1, category);
			        	
			        	ResultSet rs = ps.executeQuery();
				    	
				    	while(rs.next())
				    	{
				    		id_CategoryList.add(rs.getString(3));
				    		story_CategoryList.add(rs.getString(1));
				    		title_CategoryList.add(rs.getString(2));
				    		image_List_Category.add(rs.getString(5));
				    		news_date_Category.add(rs.getString(6));
				    		news_location_Category.add(rs.getString(4));
				    	}
				    	// Each array is rebuilt from the whole list, so its length equals the
				    	// total number of rows loaded.
				    	news_story_Category = new String[story_CategoryList.size()];
						for(int i=0;i<story_CategoryList.size();i++)
						{
							
							news_story_Category[i] = story_CategoryList.get(i);
							
						}
						news_ids_Category = new String[id_CategoryList.size()];
						for(int i=0;i<id_CategoryList.size();i++)
						{
							
							news_ids_Category[i] = id_CategoryList.get(i);
							
						}
						// With no rows this index is -1 and throws, which the catch turns into a
						// failed load; otherwise the smallest id, e.g. ids 90, 87, 85 give 85.
						id_load_more_Category = news_ids_Category[news_ids_Category.length-1];
						news_titles_Category = new String[title_CategoryList.size()];
						for(int i=0;i<title_CategoryList.size();i++)
						{
							
							news_titles_Category[i] = title_CategoryList.get(i);
							
						}
						img_url_Category = new String[image_List_Category.size()];
						for(int i=0;i<image_List_Category.size();i++)
						{
							
							img_url_Category[i] = image_List_Category.get(i);
							
						}
						d_news_Category = new String[news_date_Category.size()];
						for(int i=0;i<news_date_Category.size();i++)
						{
							// Keeps the first ten characters of the stored date text; a value
							// shorter than ten characters throws and fails the whole load.
							d_news_Category[i] = news_date_Category.get(i).substring(0, 10);
							
						}
						loc_news_Category = new String[news_location_Category.size()];
						for(int i=0;i<news_location_Category.size();i++)
						{
							
							loc_news_Category[i] = news_location_Category.get(i);
							
						}
						// Row 0 is the highest id, so the header shows the newest article.
						frst_news_id = news_ids_Category[0];
						frst_news_title = news_titles_Category[0];
						frst_news_pic = img_url_Category[0];
						frst_news_date = d_news_Category[0];
						frst_news_loc = loc_news_Category[0];
						
				    
				        // Only reached with at least one row, since an empty result already threw
				        // above; success means there is something to show.
				        if(id_CategoryList.size()!=0)
				        {
				        	message = "Login successfull";
				          
				            isSuccess=true;
				        }
				        else
				        {
				        	message = "Invalid Credentials";
				            isSuccess = false;
				        }
				        
			        }
			    }
			    catch (Exception ex)
			    {
			        // Any failure, including a query error or a bad row, leaves isSuccess false so
			        // onPostExecute shows nothing.
			        isSuccess = false;
			        message = "Exceptions";
			    }
			    finally
			    {
			        // closing the connection closes its statement and result set too, also after a failure
			        try { if (con != null) con.close(); } catch (Exception ex) { }
			    }
			    
			    // The returned text is passed to onPostExecute but not read there; only isSuccess
			    // matters.
			    return message;
		}
		
}
/**
 * Fetches the next five older articles and appends them; it reuses the lists and arrays built by
 * AddCategoryNewsData and does not reset them.
 */
public class AddMoreCategoryNewsData extends AsyncTask<String,String,String>
{
	String message = "";
	Boolean isSuccess = false;
    
	@Override
	protected void onPreExecute() 
	{
        // No list reset here, unlike the first-load task, so new rows extend the previous ones.
        dialog = new ProgressDialog(ctx);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Loading. Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        
	}
	
	@Override
	protected void onPostExecute(String r)
	{	
		dialog.dismiss();
		
		// On success the adapter is replaced with one over the grown arrays; the header fields are
		// left as they were.
		if(isSuccess)
		{
			ex_Category = (ExpandableHeightListView)findViewById(R.id.lv_category_News_home);
			// The new adapter holds every loaded row, e.g. 5 after the first load and 10 after one
			// load-more, so row positions still index the arrays sent to the detail screen.
			LazyAdapter la = new LazyAdapter(ctx, img_url_Category, news_ids_Category,news_titles_Category, d_news_Category, loc_news_Category);
			ex_Category.setAdapter(la);
			ex_Category.setExpanded(true);
			ex_Category.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				Intent it_detail = new Intent(ctx, DetailActivity.class);
				it_detail.putExtra("pos", String.valueOf(position));
				it_detail.putExtra("arr_title", news_titles_Category);
				it_detail.putExtra("arr_story", news_story_Category);
				it_detail.putExtra("arr_date", d_news_Category);
				it_detail.putExtra("arr_img", img_url_Category);
				it_detail.putExtra("arr_location", loc_news_Category);
				it_detail.putExtra("arr_id", news_ids_Category);
				ctx.startActivity(it_detail);
			}});
		}

	}

	@Override
	protected String doInBackground(String... params) {
		// A null connection leaves isSuccess false, and the list stays as it was.
		Connection con = null;
		try { 
			 con = connectionClass.CONN();
	    	
	        if (con == null)
	        {
	            message = "Error in connection with SQL server";
	        }
	        else
	        {
	         
	        	String query;
	        	// next page: the five articles older than the last one loaded
	        	query = "select top 5 description, title,id,location, image, lastupdatedate from article where category = ? AND id<? "
				  		+ "order by id desc";
	         
	       
	        	PreparedStatement ps = con.prepareStatement(query);
	        	ps.setString(1, category);
	        	// Ids below the last loaded id, newest first, give the page that directly follows
	        	// what is on screen.
	        	ps.setString(2, id_load_more_Category);
	        	
	        	ResultSet rs = ps.executeQuery();
		    	
		    	// Rows are appended, keeping all six lists aligned index by index.
		    	while(rs.next())
		    	{
		    		id_CategoryList.add(rs.getString(3));
		    		story_CategoryList.add(rs.getString(1));
		    		title_CategoryList.add(rs.getString(2));
		    		image_List_Category.add(rs.getString(5));
		    		news_date_Category.add(rs.getString(6));
		    		news_location_Category.add(rs.getString(4));
		    	}
		    	// Arrays are rebuilt from the full lists, so they hold both the earlier and the
		    	// new rows.
		    	news_story_Category = new String[story_CategoryList.size()];
				for(int i=0;i<story_CategoryList.size();i++)
				{
					
					news_story_Category[i] = story_CategoryList.get(i);
					
				}
				news_ids_Category = new String[id_CategoryList.size()];
				for(int i=0;i<id_CategoryList.size();i++)
				{
					
					news_ids_Category[i] = id_CategoryList.get(i);
					
				}
				// Moves the cursor to the oldest row now loaded; if this page was empty it stays
				// the same, so another press asks for the same range again.
				id_load_more_Category = news_ids_Category[news_ids_Category.length-1];
				news_titles_Category = new String[title_CategoryList.size()];
				for(int i=0;i<title_CategoryList.size();i++)
				{
					
					news_titles_Category[i] = title_CategoryList.get(i);
					
				}
				img_url_Category = new String[image_List_Category.size()];
				for(int i=0;i<image_List_Category.size();i++)
				{
					
					img_url_Category[i] = image_List_Category.get(i);
					
				}
				d_news_Category = new String[news_date_Category.size()];
				for(int i=0;i<news_date_Category.size();i++)
				{
					d_news_Category[i] = news_date_Category.get(i).substring(0, 10);
					
				}
				loc_news_Category = new String[news_location_Category.size()];
				for(int i=0;i<news_location_Category.size();i++)
				{
					
					loc_news_Category[i] = news_location_Category.get(i);
					
				}
		    
		        // This counts every loaded row, not only this page, so an empty next page still
		        // reports success and rebuilds the same list.
		        if(id_CategoryList.size()!=0)
		        {
		        	message = "Login successfull";
		          
		            isSuccess=true;
		        }
		        else
		        {
		        	message = "Invalid Credentials";
		            isSuccess = false;
		        }
		        
	        }
	    }
	    catch (Exception ex)
	    {
	        // A failure keeps the previously shown list, since the adapter is only replaced on
	        // success.
	        isSuccess = false;
	        message = "Exceptions";
	    }
	    finally
	    {
	        try { if (con != null) con.close(); } catch (Exception ex) { }
	    }
	    
	    return message;
}

}
}
