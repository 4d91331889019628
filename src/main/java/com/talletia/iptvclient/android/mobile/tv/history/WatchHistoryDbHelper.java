/*
 * Opens the database file fastwayhd.db at version 1 and, when the file is first created, creates
 * the history table with an autoincrement id, username, channel and column codes, and an integer
 * lasttime.
 */
package com.talletia.iptvclient.android.mobile.tv.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WatchHistoryDbHelper extends SQLiteOpenHelper {

	public WatchHistoryDbHelper(Context context) {
		super(context, "fastwayhd.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// lasttime holds milliseconds from System.currentTimeMillis().
		String sqlString = "create table fastwaywatchhistory(id integer primary key autoincrement," +
																"username text," +
																"channelcode text," +
																"columncode text," +
																"lasttime integer)";
		db.execSQL(sqlString);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
