package com.lanrerix.insidenewsupdate.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.lanrerix.insidenewsupdate.R;
import com.lanrerix.insidenewsupdate.SplashActivity;
import com.lanrerix.inu.adapter.DBAdapter;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMNotificationIntentService extends IntentService {

    public static final String TAG = "GCMNotificationIntentService";
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    String status;
    DBAdapter dbAdapter = new DBAdapter(this);

    public GCMNotificationIntentService() {
        super("GcmIntentService");
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time, so the sleeps below delay
     * later messages but never block the UI.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  //has effect of unparcelling Bundle
            /**
             * Filter messages based on message type. Since it is likely that GCM
             * will be extended in the future with new message types, just ignore
             * any message types you're not interested in, or that you don't
             * recognize.
             **/
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                // Send-error and deleted-message reports also go through sendNotification, so the
                // stored notify setting controls them too.
                sendNotification("Send error: " + extras.toString());
            }
            else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                sendNotification( "Deleted messages on server: " + extras.toString());
                // If it's a regular GCM message, do some work.
            }
            else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // This loop represents the service doing some work.
                for (int i = 0; i < 3; i++) {
                    // Three passes of 5000 ms each delay the notification by about 15 seconds.
                    Log.i(TAG, "Working... " + (i + 1) + "/5 @ " + SystemClock.elapsedRealtime());
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                    }
                }
                Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());
                // Post notification of received message.
                sendNotification(""+extras.get(Config.MESSAGE_KEY));
                Log.i(TAG, "Received: " + extras.toString());
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Put the message into a notification and post it, if notifications are enabled.
    private void sendNotification(String msg) {
    	
    	// The notify table is read on every call, so a changed setting applies to the next
    	// message.
    	dbAdapter.open();
        Cursor cursor = dbAdapter.getNotifyStatus();
   	 // If the table holds several rows, the last row's value is the one used.
   	 if(cursor.moveToFirst()){
   			 do{        				 
   				status = cursor.getString(0);
   			 }while(cursor.moveToNext());
   		 }
   	cursor.close();
   	dbAdapter.close();
   	// Only the exact string "1" posts a notification. DBAdapter seeds the notify table with 1, so
   	// notifications are on until that value is changed.
   	if(status.matches("1")){	
        Log.d(TAG, "Preparing to send notification...: " + msg);
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle("Inside News Update")
                .setStyle(new NotificationCompat.BigTextStyle()
                .bigText(msg))
                .setContentText(msg)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_LIGHTS|Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE);

        Intent notificationIntent = new Intent(this, SplashActivity.class);
        notificationIntent.putExtra("msg", msg);
        notificationIntent.putExtra("AnyValue",12345);
        // NEW_TASK is required to start an activity from a service context. Combined with
        // MULTIPLE_TASK, each tap starts SplashActivity in a new task.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);        
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap always delivers the newest msg.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        mBuilder.setContentIntent(intent);
        // The fixed NOTIFICATION_ID makes each message replace the previous notification instead
        // of stacking.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
        Log.d(TAG, "Notification sent successfully.");
   	}
    }
}
