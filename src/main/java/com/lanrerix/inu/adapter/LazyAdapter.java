/*
 * Binds parallel string arrays of news items to list rows, each showing a thumbnail, an id, a
 * date-and-location line and a title. Index 0 of every array is skipped, so list position p reads
 * element p+1 of each array. The row count comes from data_id, so the other arrays must be at
 * least as long.
 */
package com.lanrerix.inu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerix.insidenewsupdate.R;
import com.lanrerix.inu.customizedviews.JustifyTextView;
import com.lanrerix.inu.imageload.ImageLoader;

public class LazyAdapter extends BaseAdapter {
    
	ImageView image_listing;
    String[] regstate;
    private Context activity;
    private String[] img_url;
    private String[] data_title;
    private String[] data_id,date,location;
    /**
     * Static, so it is shared by every instance and replaced each time a LazyAdapter is
     * constructed.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    
	
    public LazyAdapter(Context context, String[] img,String[] id,String[] title, String[] news_date, String[] news_location) {
        activity = context;
        img_url=img;
        data_id=id;
        data_title=title;
        date =news_date;
        location=news_location;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    // The first array entry is skipped, so one item fewer than the array length
    public int getCount() {
        return data_id.length-1; 
    }

    /**
     * Returns the position itself rather than the item's data.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used.
        View vi = inflater.inflate(R.layout.single_row_listing, parent,false);
         image_listing=(ImageView)vi.findViewById(R.id.img_listing); // thumb image
         TextView text_id = (TextView)vi.findViewById(R.id.tv_listID);
         TextView text_date_cat = (TextView)vi.findViewById(R.id.tv_date_cat);
         JustifyTextView text_title = (JustifyTextView)vi.findViewById(R.id.tv_cmpny_name);
         
        String url=img_url[position+1];
        // Shows the placeholder logo when the stored name is "null", empty or the gallery
        // placeholder name; any other name is fetched as a remote image.
        if(url.matches("null") || url.matches("gallery.jpg") || url.matches("")){
        	image_listing.setBackgroundResource(R.drawable.logo);
        }else{
        	url="http://portal.example/Banner-Pics/"+img_url[position+1];
        	// Spaces in the file name are percent-encoded, so "front page.jpg" becomes
        	// "front%20page.jpg" before the image is requested.
        	url=url.replaceAll("\\s","%20");
        	imageLoader.DisplayImage(url, 0, image_listing);
        }
        text_id.setText(data_id[position+1]);
        // The date and location strings are parsed as HTML, with the location shown in red.
        text_date_cat.setText(Html.fromHtml(date[position+1]+"|<font color = red>"+location[position+1]+"</font>"));
        text_title.setText(Html.fromHtml(data_title[position+1]));
        return vi;
    }
}
