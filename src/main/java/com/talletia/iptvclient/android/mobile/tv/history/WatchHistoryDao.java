/*
 * Stores per-user watch history rows in the SQLite table fastwaywatchhistory through one shared
 * instance. insert ignores the guest user, calls find to check for a row with the same username,
 * channel code and column code, and either refreshes that row's lasttime through update or adds a
 * new row. queryHistory lists a user's rows, newest first, and delete removes a user's rows for
 * one channel. Each method gets a database from the shared helper and closes it in its finally
 * block.
 */
package com.talletia.iptvclient.android.mobile.tv.history;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.BaseApp;

import java.util.ArrayList;
import java.util.List;

public class WatchHistoryDao {

	/**
	 * Items whose username equals this configured value are never written, though insert still
	 * returns true for them.
	 */
	private String guestName = ConfigMgr.readPropertie("GuestName");

	/**
	 * One helper, built from the application context, serves every DAO method.
	 */
	private WatchHistoryDbHelper dbHelper = new WatchHistoryDbHelper(BaseApp.getContext());

	private WatchHistoryDao() {
	}

	/**
	 * The holder class is initialized on the first getInstance call, and JVM class initialization
	 * creates the instance exactly once.
	 */
	private static class SingletonHolder {
		private static WatchHistoryDao instance = new WatchHistoryDao();
	}

	public static WatchHistoryDao getInstance() {
		return SingletonHolder.instance;
	}

	// synchronized 为线程锁，一个线程一个线程执行插入操作
	public synchronized <T> boolean insert(T instance) {
		if (instance == null) {
			return false;
		}
		WatchHistoryItem history = (WatchHistoryItem) instance;
		if(guestName.equals(((WatchHistoryItem) instance).getUsername()))
			return true;
		LogEx.d("WatchHistoryDBDao", "insert channelcode = "
				+ history.getChannelCode() + ";;;columnCode"
				+ history.getColumnCode());
		// 当插入前先查询插入对象是否存在，存在则更新最后播放时间字段
		if (find(instance) != null) {
			// A matching row exists, so only its lasttime is changed, and it gets the current
			// clock, not the item's own lastTime.
			return update(instance);
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if (instance instanceof WatchHistoryItem) {
				ContentValues values = new ContentValues();
				values.put("username", history.getUsername());
				values.put("channelcode", history.getChannelCode());
				values.put("columncode", history.getColumnCode());
				values.put("lasttime", history.getLastTime());
				// The row id returned by insert is not checked, so true means only that no
				// exception was thrown.
				db.insert("fastwaywatchhistory", null, values);
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return false;
	}

	public <T> boolean update(T instance) {

		if (instance == null) {
			return false;
		}

		WatchHistoryItem history = (WatchHistoryItem) instance;
		// String.valueOf turns a null field into the text "null", so a null username matches only
		// rows whose stored username is "null".
		String sql = "update fastwaywatchhistory set lasttime = '"
				+ System.currentTimeMillis() + "' where username = ?"
				+ " and channelcode = ? and columncode = ?";
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL(sql, new Object[] {
					String.valueOf(history.getUsername()),
					String.valueOf(history.getChannelCode()),
					String.valueOf(history.getColumnCode()) });
			// This returns true even when no row matched, because execSQL does not report a row
			// count.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return false;
	}

	public synchronized <T> List<T> queryHistory(String username) {
		List<T> list = new ArrayList<T>();
		// A null or empty username returns the empty list without opening the database.
		if (TextUtils.isEmpty(username)) {
			return list;
		}
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		// Sorting on lasttime descending puts the most recently watched channel first.
		String sql = "select * from fastwaywatchhistory where username = ?"
				+ " order by lasttime desc";
		try {
			cursor = db.rawQuery(sql, new String[] { username });
			while (cursor.moveToNext()) {
				WatchHistoryItem history = new WatchHistoryItem();
				history.setUsername(cursor.getString(cursor
						.getColumnIndex("username")));
				history.setChannelCode(cursor.getString(cursor
						.getColumnIndex("channelcode")));
				history.setColumnCode(cursor.getString(cursor
						.getColumnIndex("columncode")));
				history.setLastTime(cursor.getLong(cursor
						.getColumnIndex("lasttime")));
				list.add((T) history);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return list;

	}

	/**
	 * Returns null when no row matches or the query throws; lasttime is not read, so a returned
	 * item has lastTime 0.
	 */
	@SuppressWarnings("unchecked")
	public <T> T find(T instance) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		WatchHistoryItem history = null;
		Cursor cursor = null;
		WatchHistoryItem tmp = (WatchHistoryItem) instance;
		String sql = "select * from fastwaywatchhistory where username = ?"
				+ " and channelcode = ? and columncode = ?";
		try {
			cursor = db.rawQuery(sql, new String[] {
					String.valueOf(tmp.getUsername()),
					String.valueOf(tmp.getChannelCode()),
					String.valueOf(tmp.getColumnCode()) });
			// When several rows share the key, each pass replaces history, so the last row read is
			// returned.
			while (cursor.moveToNext()) {
				history = new WatchHistoryItem();
				history.setUsername(cursor.getString(cursor
						.getColumnIndex("username")));
				history.setChannelCode(cursor.getString(cursor
						.getColumnIndex("channelcode")));
				history.setColumnCode(cursor.getString(cursor
						.getColumnIndex("columncode")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return (T) history;
	}

	/**
	 * Removes the rows of one channel from the user's history.
	 */
	public synchronized boolean delete(String username, String channelCode) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.delete("fastwaywatchhistory", "username = ? and channelcode = ?",
					new String[] { String.valueOf(username), String.valueOf(channelCode) });
			// This returns true whether or not any row was removed, and rows for that channel
			// under every column code are deleted.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return false;
	}

}
