/*
 * Lets the user turn notifications on or off and opens the information screens. On creation the
 * notify status is read from the local database and shown in the switch, and every flip writes "1"
 * or "0" back. The database is opened and closed around each read and write rather than held open.
 */
package com.lanrerix.insidenewsupdate;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.lanrerix.inu.adapter.DBAdapter;

/**
 * Settings: notifications on or off, stored as DBAdapter's notify status ("1" on, "0" off), and
 * the entries that open About, Contact, Disclaimer and Privacy Policy.
 */
public class SettingsActivity extends Activity {

    DBAdapter dbAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.custom_logo);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_action));

        dbAdapter = new DBAdapter(this);
        dbAdapter.open();
        Cursor cursor = dbAdapter.getNotifyStatus();
        // With no stored row, the status defaults to "1", so the switch starts on.
        String status = cursor.moveToFirst() ? cursor.getString(0) : "1";
        cursor.close();
        dbAdapter.close();

        Switch switchNotify = (Switch) findViewById(R.id.switch_notify);
        // Only the exact string "1" checks the switch; any other stored value shows it off.
        switchNotify.setChecked("1".equals(status));
        switchNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reopened for each change because the adapter was closed right after the initial
                // read.
                dbAdapter.open();
                dbAdapter.updateNotifyStatus(isChecked ? "1" : "0");
                dbAdapter.close();
            }
        });

        findViewById(R.id.btn_about).setOnClickListener(new OpenScreen(AboutActivity.class));
        findViewById(R.id.btn_contact).setOnClickListener(new OpenScreen(ContactActivity.class));
        findViewById(R.id.btn_disclaimer).setOnClickListener(new OpenScreen(Disclaimer.class));
        findViewById(R.id.btn_privacy).setOnClickListener(new OpenScreen(PrivacyPolicy.class));
    }

    /**
     * Starts the given screen on top of settings without finishing it, so back returns here.
     */
    private class OpenScreen implements View.OnClickListener {
        private final Class<? extends Activity> screen;

        OpenScreen(Class<? extends Activity> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View view) {
            startActivity(new Intent(getBaseContext(), screen));
        }
    }
}
