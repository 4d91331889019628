/*
 * Binds BaseDao to the custom_home_magazine_all_movies table and adds no operations of its own.
 */
package com.talletia.iptvclient.android.common.db.dao;

import android.database.sqlite.SQLiteOpenHelper;

public class MovieDao extends BaseDao {

    public MovieDao(SQLiteOpenHelper dbHelper) {
        super(dbHelper, "custom_home_magazine_all_movies");
    }
}
