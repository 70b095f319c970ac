package com.lanrerix.insidenewsupdate;

import android.view.View;

class HomeActivity$PlaceholderFragment$6 implements View.OnClickListener {
    final /* synthetic */ HomeActivity.PlaceholderFragment this$1;

    HomeActivity$PlaceholderFragment$6(HomeActivity.PlaceholderFragment this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
        HomeActivity temp = new HomeActivity();
        // Runs AddMoreNationalNewsData; execute gets an empty array, not null, as its arguments.
        temp.new AddMoreNationalNewsData().execute(new String[0]);
    }
}
