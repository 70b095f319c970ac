package com.lanrerix.insidenewsupdate;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.inu.imageload.ImageLoader;
import com.lanrerix.inu.sharenews.ShareNews;

import java.util.Locale;

/**
 * Activity Shows Details of Any Selected News
 */
public class DetailActivity extends Activity {


	/**
	 * Parallel arrays copied from the launching Intent and shared with the static fragments. The
	 * entry at index i of each array belongs to the same news item. Every array must be at least
	 * as long as arr_title_detail, because the page count comes from it.
	 */
	public static String[] arr_title_detail,arr_story_detail,arr_id_detail,arr_date_detail,arr_loc_detail,arr_img_detail;
	public static String pos;
	
	//For Placeholder fragments
	static TextView tt_id,tt_title,tt_story,tt_date,tt_loc;
	/**
	 * Each fragment's onCreateView overwrites these static references, so they always point at the
	 * widgets of the most recently created page.
	 */
	static ImageView img_detail;
	static Context ctx;
	
	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		// Kept in a static field, until onDestroy, because the static PlaceholderFragment uses it
		// for the image loader.
		ctx = this;
		/*Hiding Action bar, clearing the translucent status bar and
		 * letting the window draw the system bar backgrounds*/
		
		
		ActionBar actionBar = getActionBar();
		   actionBar.hide();
		   Window window = this.getWindow();
		   window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		   window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		/*Getting News details in form of String Array
		 * from the launching Intent*/
		Intent it_getDetail = getIntent();
		arr_id_detail = it_getDetail.getStringArrayExtra("arr_id");
		arr_title_detail = it_getDetail.getStringArrayExtra("arr_title");
		arr_story_detail = it_getDetail.getStringArrayExtra("arr_story");
		arr_date_detail = it_getDetail.getStringArrayExtra("arr_date");
		arr_loc_detail = it_getDetail.getStringArrayExtra("arr_location");
		arr_img_detail = it_getDetail.getStringArrayExtra("arr_img");
		
		// The position arrives as a String. It must hold a decimal integer, since Integer.parseInt
		// throws NumberFormatException on null or non-numeric text.
		pos = it_getDetail.getStringExtra("pos");
		
		
		

		// Create the adapter that will return a fragment for each news item.
		mSectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager());

		// Set up the ViewPager with the sections adapter.
		mViewPager = (ViewPager) findViewById(R.id.pager_detail);
		// setCurrentItem below opens page parseInt(pos)+1, and that page shows array index
		// parseInt(pos)+1. For example, pos "2" opens page 3, which displays entry 3.
		mViewPager.setAdapter(mSectionsPagerAdapter);

		
		//Setting Current Item as Clicked News item
		mViewPager.setCurrentItem(Integer.parseInt(pos)+1);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Let go of this activity and its last page, which the static fields would otherwise keep
		if (ctx == this) {
			ctx = null;
		}
		tt_id = tt_title = tt_story = tt_date = tt_loc = null;
		img_detail = null;
	}
	
	/**
	 * Takes a View so it matches the click-handler signature; the passed view is not read.
	 */
	public void shareTheNews(View v){
		//Fetching News details from the Fragment on screen, whose view is tagged with its section number
		View rootDetail = mViewPager.findViewWithTag(mViewPager.getCurrentItem() + 1);
		TextView sharenews_id = (TextView) rootDetail.findViewById(R.id.tv_id_detail);
		TextView sharenews_ttl = (TextView) rootDetail.findViewById(R.id.tv_title_detail);
		ImageView sharenews_image = (ImageView) rootDetail.findViewById(R.id.img_detail);
		
		
		String news_title = sharenews_ttl.getText().toString();
		String id_news = sharenews_id.getText().toString();
		//News Page URL to share
		String readmoreurl = "http://portal.example/News-Details.aspx?id=" + id_news;
		String playstoreurl = "https://play.google.com/store/apps/details?id=com.lanrerix.insidenewsupdate&hl=en";

		String newstoshare = "\n"+news_title+"\n\nRead More at : "+readmoreurl;
		String body = newstoshare + "\n\nDownload Inside News Update Android App" +
				"  : "+playstoreurl;
		Uri bmpUri = ShareNews.getLocalBitmapUri(sharenews_image,this);
		// When ShareNews gives no local URI for the image, no share intent is started.
		if (bmpUri != null) {
			//Intent for sharing Data
		    Intent shareIntent = new Intent();
		    shareIntent.setAction(Intent.ACTION_SEND);
		    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
		    shareIntent.setType("image/*");
		    // Lets the receiving app open the content URI of the attached image.
		    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		    startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.app_name)));
		} 
		
	}


	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";

		/**
		 * Returns a new instance of this fragment for the given section number.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_detail,
					container, false);
			rootView.setTag(getArguments().getInt(ARG_SECTION_NUMBER));
			ImageLoader imageLoader = new ImageLoader(ctx);
			
			//Initializing Widgets
			tt_id = (TextView) rootView.findViewById(R.id.tv_id_detail);

			tt_title = (TextView) rootView.findViewById(R.id.tv_title_detail);

			tt_story = (TextView) rootView.findViewById(R.id.tv_story_detail);

			tt_date = (TextView) rootView.findViewById(R.id.tv_date_detail);

			tt_loc = (TextView) rootView.findViewById(R.id.tv_loc_detail);

			img_detail = (ImageView) rootView.findViewById(R.id.img_detail);
			
			// Section numbers start at 1, so one is subtracted to get the array index. The values
			// "null", "gallery.jpg" and "" mean there is no picture, and the logo is shown
			// instead. matches() needs a whole-string regex match, so the '.' in "gallery.jpg"
			// stands for any character.
			String picName = arr_img_detail[getArguments().getInt(ARG_SECTION_NUMBER)-1];
			if (!picName.matches("null") && !picName.matches("gallery.jpg") && !picName.matches("")){
				//Getting URL into Proper format
				picName = ("http://portal.example/Banner-Pics/" + picName).replaceAll("\\s", "%20");
				// picName is now the full banner URL with every whitespace character replaced by
				// %20, e.g. "a b.jpg" becomes ".../Banner-Pics/a%20b.jpg".
				imageLoader.DisplayImage(picName, 0, img_detail);

			}
			else{

				img_detail.setBackgroundResource(R.drawable.logo);

			}

			/*Setting various text contents to their proper Views
			 * */
			tt_id.setText(arr_id_detail[getArguments().getInt(ARG_SECTION_NUMBER)-1]);

			tt_title.setText(arr_title_detail[getArguments().getInt(ARG_SECTION_NUMBER)-1]);

			// Story text is HTML markup and is rendered through Html.fromHtml rather than shown
			// raw.
			tt_story.setText(Html.fromHtml(arr_story_detail[getArguments().getInt(ARG_SECTION_NUMBER)-1]));

			tt_date.setText(arr_date_detail[getArguments().getInt(ARG_SECTION_NUMBER)-1]);

			tt_loc.setText(arr_loc_detail[getArguments().getInt(ARG_SECTION_NUMBER)-1]);

			return rootView;
		}
	}

	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Pager positions start at 0, while fragments are given position+1, the 1-based section
		 * number they index with.
		 */
		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			// Return a PlaceholderFragment (defined as a static inner class
			// above).
			
			return PlaceholderFragment.newInstance(position + 1);
		}

		/**
		 * The page count follows the titles array, so the other arrays must not be shorter.
		 */
		@Override
		public int getCount() {
			// One page per news item.
			return arr_title_detail.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Locale l = Locale.getDefault();
			// Only the first three pages get a title; every later position returns null.
			switch (position) {
			case 0:
				return getString(R.string.title_section1).toUpperCase(l);
			case 1:
				return getString(R.string.title_section2).toUpperCase(l);
			case 2:
				return getString(R.string.title_section3).toUpperCase(l);
			}
			return null;
		}
	}

}
