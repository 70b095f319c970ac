package com.lanrerix.insidenewsupdate;

import android.view.View;

class HomeActivity$PlaceholderFragment$4 implements View.OnClickListener {
    final /* synthetic */ HomeActivity.PlaceholderFragment this$1;

    HomeActivity$PlaceholderFragment$4(HomeActivity.PlaceholderFragment this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
        HomeActivity temp = new HomeActivity();
        // Runs AddMoreWorldNewsData; execute gets an empty array, not null, as its arguments.
        temp.new AddMoreWorldNewsData().execute(new String[0]);
    }
}
