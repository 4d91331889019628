/*
 * Stores, checks and clears rows of custom_record through BaseDao; insert writes the current time
 * in milliseconds as SavedTime, and queryRecord reports whether any row exists.
 */
package com.talletia.iptvclient.android.common.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.talletia.iptvclient.android.common.javabean.RecordEntity;

/**
 * The start-up record (one row: when it was stored).
 */
public class RecordDao extends BaseDao {

    public RecordDao(SQLiteOpenHelper dbHelper) {
        super(dbHelper, "custom_record");
    }

    public long insert(RecordEntity record) {
        ContentValues values = new ContentValues();
        values.put("SavedTime", System.currentTimeMillis());
        return insert(values);
    }

    public int delete() {
        return delete(null, null);
    }

    /** The stored record, or null when none was stored. */
    public RecordEntity queryRecord() {
        // Newest row first; a new RecordEntity comes back when at least one row exists, and the
        // finally block closes the cursor on every path.
        Cursor cursor = query(null, null, null, "SavedTime DESC");
        try {
            return cursor != null && cursor.moveToFirst() ? new RecordEntity() : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
