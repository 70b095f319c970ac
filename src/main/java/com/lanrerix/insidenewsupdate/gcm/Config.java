package com.lanrerix.insidenewsupdate.gcm;

/**
 * Shared GCM constants; MESSAGE_KEY names the extra whose value becomes the notification text.
 */
public interface Config {

    /**
     * Google project number from api console
     */
    String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";


	/**
     * Server URL that receives the registration id
     */
    public String APP_SERVER_URL = "http://portal.example/gcm.php?shareRegId=1";

    /**
     * Key for message
     */
    String MESSAGE_KEY = "message";
}
