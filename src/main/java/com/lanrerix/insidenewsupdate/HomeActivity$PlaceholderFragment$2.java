package com.lanrerix.insidenewsupdate;

import android.view.View;

class HomeActivity$PlaceholderFragment$2 implements View.OnClickListener {
    final /* synthetic */ HomeActivity.PlaceholderFragment this$1;

    HomeActivity$PlaceholderFragment$2(HomeActivity.PlaceholderFragment this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
        HomeActivity temp = new HomeActivity();
        // Runs AddMoreLatestNewsData; execute gets an empty array, not null, as its arguments.
        temp.new AddMoreLatestNewsData().execute(new String[0]);
    }
}
