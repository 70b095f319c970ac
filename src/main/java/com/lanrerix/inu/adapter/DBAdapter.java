/*
 * Keeps three settings tables in a local SQLite database, each seeded with one row holding a
 * single text status flag. DatabaseHelper creates and seeds the tables the first time the database
 * is opened. Callers then call open(), read a flag through a get method that returns a Cursor or
 * overwrite it through the matching update method, and finally call close(). The notification
 * service, for example, reads the notify flag this way and posts a notification only when it
 * equals "1".
 */
package com.lanrerix.inu.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter {

    /**
     * Name of the only column in all three tables.
     */
    static final String KEY_STATUS = "status";
  
    
    static final String TAG = "DBAdapter";

    
    static final String DATABASE_NAME = "NewsDB.db";
    static final String DATABASE_TABLE_GCMSETTING = "gcmsettingtable";
    static final String DATABASE_TABLE_NOTIFYSETTING = "notifysettingtable";
    static final String DATABASE_TABLE_USER_INFO_STATUS = "userinfostatustable";

    
    
    static final int DATABASE_VERSION = 1;

    /**
     * Each table has one text column; IF NOT EXISTS lets the statement run again against a
     * database that already has the table without failing.
     */
    static final String DATABASE_CREATE_GCMSETTING =
        "create table IF NOT EXISTS "+DATABASE_TABLE_GCMSETTING +" (status text);";
    static final String DATABASE_CREATE_NOTIFYSETTING =
            "create table IF NOT EXISTS "+DATABASE_TABLE_NOTIFYSETTING +" (status text);";
    static final String DATABASE_CREATE_USER_INFO_STATUS =
            "create table IF NOT EXISTS "+DATABASE_TABLE_USER_INFO_STATUS +" (status text);";
   
    
    final Context context;
     
    DatabaseHelper DBHelper;
    /**
     * Null until open() runs; every get and update method dereferences it, so open() must be
     * called first.
     */
    SQLiteDatabase db;
       
    /**
     * Only builds the helper; the database file is not created or opened until open() calls
     * getWritableDatabase.
     */
    public DBAdapter(Context ctx) 
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }
         
    private static class DatabaseHelper extends SQLiteOpenHelper 
    {
        DatabaseHelper(Context context) 
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs once, when getWritableDatabase finds no existing database. Each create and each
         * insert sits in its own try block, so an SQLException in one step is printed and the
         * remaining tables are still set up.
         */
        @Override
        public void onCreate(SQLiteDatabase db) 
        {
        	   try {
                   db.execSQL(DATABASE_CREATE_GCMSETTING);
               } catch (SQLException e) {
                   e.printStackTrace();
               }
        	try{
                ContentValues initialValues = new ContentValues();                  
                // The integer 0 goes into a TEXT column, so SQLite stores it as the text "0";
                // readers get the string back.
                initialValues.put(KEY_STATUS, 0);                                          
                db.insert(DATABASE_TABLE_GCMSETTING, null, initialValues);               
        	}catch(SQLException e){
        		e.printStackTrace();	
        	}
        	   try {
                   db.execSQL(DATABASE_CREATE_USER_INFO_STATUS);
               } catch (SQLException e) {
                   e.printStackTrace();
               }
        	try{
                ContentValues initialValues = new ContentValues();                  
                initialValues.put(KEY_STATUS, 0);                                          
                db.insert(DATABASE_TABLE_USER_INFO_STATUS, null, initialValues);               
        	}catch(SQLException e){
        		e.printStackTrace();	
        	}
        	   try {
                   db.execSQL(DATABASE_CREATE_NOTIFYSETTING);
               } catch (SQLException e) {
                   e.printStackTrace();
               }
        	try{
                ContentValues initialValues = new ContentValues();                  
                // Only the notify table starts at 1, so notifications are enabled until this flag
                // is updated.
                initialValues.put(KEY_STATUS, 1);                                          
                db.insert(DATABASE_TABLE_NOTIFYSETTING, null, initialValues);               
        	}catch(SQLException e){
        		e.printStackTrace();	
        	}            
        }
        
        /**
         * Runs when DATABASE_VERSION is higher than the version stored in the database. It
         * discards the saved flags and rebuilds the three tables with the same seed values as
         * onCreate.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
        {
            Log.w(TAG, "Upgrading database from version " + oldVersion 
                    + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_GCMSETTING);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_USER_INFO_STATUS);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_NOTIFYSETTING);
            
            try {
                db.execSQL(DATABASE_CREATE_GCMSETTING);
            } catch (SQLException e) {
                e.printStackTrace();
            }
       	try{
               ContentValues initialValues = new ContentValues();                  
               initialValues.put(KEY_STATUS, 0);                                          
               db.insert(DATABASE_TABLE_GCMSETTING, null, initialValues);               
       	}catch(SQLException e){
       		e.printStackTrace();	
       	}
       	   try {
               db.execSQL(DATABASE_CREATE_USER_INFO_STATUS);
           } catch (SQLException e) {
               e.printStackTrace();
           }
       	try{
               ContentValues initialValues = new ContentValues();                  
               initialValues.put(KEY_STATUS, 0);                                          
               db.insert(DATABASE_TABLE_USER_INFO_STATUS, null, initialValues);               
       	}catch(SQLException e){
       		e.printStackTrace();	
       	}
       	   try {
               db.execSQL(DATABASE_CREATE_NOTIFYSETTING);
           } catch (SQLException e) {
               e.printStackTrace();
           }
       	try{
               ContentValues initialValues = new ContentValues();                  
               initialValues.put(KEY_STATUS, 1);                                          
               db.insert(DATABASE_TABLE_NOTIFYSETTING, null, initialValues);               
       	}catch(SQLException e){
       		e.printStackTrace();	
            onCreate(db);
       	}
        }
    }    
     
    //---opens the database---
    public DBAdapter open() throws SQLException 
    {
        // Returns this so the call can be chained, as in new DBAdapter(ctx).open().
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---    
    public void close() 
    {
        // Closes the database opened by open(); a Cursor obtained earlier should be read and
        // closed before this.
        DBHelper.close();
    }


    /**
     * Returns the status column of every row with no filter, which with the seeded data is one
     * row. The caller owns the Cursor and must close it.
     */
    public Cursor getGcmStatus() {
		String[] columns = new String[] {KEY_STATUS};
        Cursor cursor = 
                db.query(DATABASE_TABLE_GCMSETTING, columns, null, null, null, 
                        null, null);
	return cursor;
	}
    
    /**
     * With a null where clause every row gets the new status. Returns true if at least one row
     * changed, so false means the table was empty.
     */
    public boolean updateGcmStatus(String status) {
		ContentValues args = new ContentValues();
        args.put(KEY_STATUS, status);
		return db.update(DATABASE_TABLE_GCMSETTING, args, null, null) > 0;
	}
    
    public Cursor getNotifyStatus() {
  		String[] columns = new String[] {KEY_STATUS};
          Cursor cursor = 
                  db.query(DATABASE_TABLE_NOTIFYSETTING, columns, null, null, null, 
                          null, null);
  	return cursor;
  	}
      
      public boolean updateNotifyStatus(String status) {
  		ContentValues args = new ContentValues();
          args.put(KEY_STATUS, status);
  		return db.update(DATABASE_TABLE_NOTIFYSETTING, args, null, null) > 0;
  	}
      
      public Cursor getUserInfoStatus() {
    		String[] columns = new String[] {KEY_STATUS};
            Cursor cursor = 
                    db.query(DATABASE_TABLE_USER_INFO_STATUS, columns, null, null, null, 
                            null, null);
    	return cursor;
    	}
        
        public boolean updateUserInfoStatus(String status) {
    		ContentValues args = new ContentValues();
            args.put(KEY_STATUS, status);
    		return db.update(DATABASE_TABLE_USER_INFO_STATUS, args, null, null) > 0;
    	}
}
