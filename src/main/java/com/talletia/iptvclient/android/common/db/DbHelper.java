/*
 * Opens or creates custom_data.db at schema version 1 and, when the file is first created, builds
 * its six tables in onCreate. Each table has an autoincrement _id; four carry an Account column
 * beside their data, and the magazine table stores several programs per row in plural text
 * columns. onCreate runs only when the database does not exist yet, so an installed copy keeps its
 * existing tables.
 */
package com.talletia.iptvclient.android.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database "custom_data.db": the user's customised columns, labels, magazines,
 * personal tags and the start-up record.
 */
class DbHelper extends SQLiteOpenHelper {
    static final String NAME = "custom_data.db";
    static final int VERSION = 1;

    DbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE custom_column (_id INTEGER PRIMARY KEY AUTOINCREMENT, ProgramCode TEXT, "
                + "ProgramName TEXT, ProgramType TEXT, ImgURL TEXT, ColumnCode TEXT, Account TEXT)");
        db.execSQL("CREATE TABLE custom_label (_id INTEGER PRIMARY KEY AUTOINCREMENT, ColumnCode TEXT, "
                + "LabelName TEXT, Account TEXT)");
        db.execSQL("CREATE TABLE custom_home_magazine_all_magazines (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "MagazineCreatedTime TEXT, MagazineName TEXT, ProgramCodes TEXT, ProgramTypes TEXT, "
                + "ProgramNames TEXT, ProgramRatings TEXT, ImgUrls TEXT, Account TEXT, TemplateName TEXT, "
                + "ContentAbstract TEXT)");
        db.execSQL("CREATE TABLE custom_home_magazine_all_movies (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "ProgramCode TEXT, ProgramName TEXT, ProgramType TEXT, ImgURL TEXT, Account TEXT)");
        db.execSQL("CREATE TABLE custom_tag_preserve (_id INTEGER PRIMARY KEY AUTOINCREMENT, tagID TEXT, tagName TEXT)");
        // SavedTime holds the millisecond time that RecordDao.insert writes.
        db.execSQL("CREATE TABLE custom_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, SavedTime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
