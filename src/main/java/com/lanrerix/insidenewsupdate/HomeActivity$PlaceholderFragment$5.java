package com.lanrerix.insidenewsupdate;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that opens DetailActivity over the national-news group; all six arrays come from
 * that one group.
 */
class HomeActivity$PlaceholderFragment$5 implements View.OnClickListener {
    final /* synthetic */ HomeActivity.PlaceholderFragment this$1;

    HomeActivity$PlaceholderFragment$5(HomeActivity.PlaceholderFragment this$1) {
        this.this$1 = this$1;
    }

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
}
