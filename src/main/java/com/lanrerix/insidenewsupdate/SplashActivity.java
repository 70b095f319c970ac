/*
 * Shows the splash layout and, after a fixed delay, replaces itself with HomeActivity. At the same
 * time, a background task checks the stored GCM status. While it is "0", the task registers with
 * GCM and posts the id to the app server, recording "1" only on success. The delay and the
 * registration run independently, so the home screen may open before registration ends.
 */
package com.lanrerix.insidenewsupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.lanrerix.insidenewsupdate.gcm.Config;
import com.lanrerix.inu.adapter.DBAdapter;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Launcher screen: shows the logo for a moment, then hands over to HomeActivity. Meanwhile, until
 * it has once succeeded, it registers for pushes and sends the registration id to the app server.
 */
public class SplashActivity extends Activity {

    static final String TAG = "SplashActivity";
    /**
     * Delay before the home screen opens, in milliseconds.
     */
    static final int SPLASH_TIME_OUT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getActionBar().hide();

        // Given the application context because the task can outlive this activity, which finishes
        // after the delay.
        new RegisterGcm(getApplicationContext()).execute();

        // The Handler posts to this activity's main thread. Finishing afterwards keeps back from
        // returning to the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Registers with GCM while DBAdapter's gcm status is "0", and sets it to "1" once the app
     * server has answered OK; after a failure it stays "0", so the next start tries again.
     */
    static class RegisterGcm extends AsyncTask<Void, Void, Void> {
        private final Context context;

        RegisterGcm(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            DBAdapter dbAdapter = new DBAdapter(context);
            dbAdapter.open();
            Cursor cursor = dbAdapter.getGcmStatus();
            // With no stored row, the status defaults to "0", so registration is tried.
            String status = cursor.moveToFirst() ? cursor.getString(0) : "0";
            cursor.close();
            try {
                if ("0".equals(status)) {
                    // Blocking network call, allowed here because doInBackground runs off the main
                    // thread.
                    String regId = GoogleCloudMessaging.getInstance(context).register(Config.GOOGLE_PROJECT_ID);
                    if (sendRegistrationId(regId)) {
                        // Status becomes "1" only when the server answered 200. Any other answer
                        // keeps "0" for the next launch.
                        dbAdapter.updateGcmStatus("1");
                    }
                }
            } catch (Exception e) {
                // Any failure, whether in registration, the post or the database update, is logged
                // and leaves the status unchanged.
                Log.w(TAG, "GCM registration not completed", e);
            } finally {
                dbAdapter.close();
            }
            return null;
        }

        private boolean sendRegistrationId(String regId) throws Exception {
            // Posts a form-encoded body holding one field. Example: id "a b" is sent as
            // "regId=a+b".
            HttpURLConnection conn = (HttpURLConnection) new URL(Config.APP_SERVER_URL).openConnection();
            try {
                // Connecting and reading each give up after 15 seconds, which ends the task with
                // an exception instead of hanging.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(("regId=" + URLEncoder.encode(regId, "UTF-8")).getBytes("UTF-8"));
                out.close();
                // Only 200 counts as success; other codes such as 201 or 204 return false.
                return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
            } finally {
                conn.disconnect();
            }
        }
    }
}
