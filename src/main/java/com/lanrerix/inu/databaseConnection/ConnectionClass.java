/*
 * Makes a JDBC connection to the news database. Each setting is read from a system property when
 * it is set and otherwise falls back to the default given here.
 */
package com.lanrerix.inu.databaseConnection;

import android.util.Log;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Opens connections to the news database, Microsoft SQL Server through jTDS. Driver, URL, user and
 * password are read from the system properties news.db.driver, news.db.url, news.db.user and
 * news.db.password, so that a run can point them at another server.
 */
public class ConnectionClass {

    private static final String TAG = "ConnectionClass";

    /**
     * Properties are read when each instance is created, so a later property change affects only
     * new instances.
     */
    String driver = System.getProperty("news.db.driver", "net.sourceforge.jtds.jdbc.Driver");
    String url = System.getProperty("news.db.url", "jdbc:jtds:sqlserver://portal.example:1433/newsdb");
    String user = System.getProperty("news.db.user", "newsreader");
    String password = System.getProperty("news.db.password", "");

    /**
     * Returns an open connection, or null when none can be made; the cause is logged.
     */
    public Connection CONN() {
        // Returns a new connection on every call, which the caller must close. Failures return
        // null instead of throwing, so callers such as load must check for null.
        try {
            Class.forName(driver);
            return DriverManager.getConnection(url, user, password);
        } catch (Exception e) {
            Log.e(TAG, "No connection to " + url, e);
            return null;
        }
    }
}
