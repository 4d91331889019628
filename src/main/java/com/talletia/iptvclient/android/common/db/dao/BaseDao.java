/*
 * Binds one table name to an SQLiteOpenHelper and offers query, insert and delete on it, each
 * asking the helper for a readable or writable database per call.
 */
package com.talletia.iptvclient.android.common.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Reads and writes one table of the app's local database.
 */
public class BaseDao {
    protected final SQLiteOpenHelper dbHelper;
    protected final String table;

    public BaseDao(SQLiteOpenHelper dbHelper, String table) {
        this.dbHelper = dbHelper;
        this.table = table;
    }

    protected Cursor query(String[] columns, String selection, String[] selectionArgs, String orderBy) {
        // The caller owns the returned Cursor and must close it.
        return dbHelper.getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    protected int delete(String whereClause, String[] whereArgs) {
        // A null whereClause deletes every row; the result is the number of rows removed.
        return dbHelper.getWritableDatabase().delete(table, whereClause, whereArgs);
    }

    public long insert(ContentValues values) {
        // Returns the new row id, or -1 when the insert fails.
        return dbHelper.getWritableDatabase().insert(table, null, values);
    }

    /** "(f1 = ? or f2 = ? ...)" for the given fields, each value given as a selection argument. */
    protected String buildWhere(String[] fields) {
        // For {"a", "b"} this yields "(a = ? or b = ?)"; field names enter the SQL text, values
        // travel as arguments.
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                sb.append(" or ");
            }
            sb.append(fields[i]).append(" = ?");
        }
        return sb.append(')').toString();
    }
}
