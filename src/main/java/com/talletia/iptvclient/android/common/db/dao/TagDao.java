/*
 * Stores personalized tags in the custom_tag_preserve table: queryTags reads every row into
 * TabInfo objects, deleteTags clears the table, and insertTag writes one tag's ID and name. Every
 * tag read back gets the type PersonnalizedTag, since the table keeps only ID and name.
 */
package com.talletia.iptvclient.android.common.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.talletia.iptvclient.android.common.javabean.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class TagDao extends BaseDao {

    public TagDao(SQLiteOpenHelper dbHelper){
        super(dbHelper, "custom_tag_preserve");
    }

    public List<TabInfo> queryTags(){
        // No selection, so every row is returned; a null cursor gives an empty list.
        return readTags( query(null,null, null, null) );
    }

    private List<TabInfo> readTags(Cursor cursor){
        List<TabInfo> tabList = new ArrayList<>();
        if(cursor!=null){

            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                TabInfo tab = new TabInfo();
                int index = cursor.getColumnIndex("tagID");
                tab.setTagId(  index==-1? tab.getTagId() : cursor.getString(index) );
                index = cursor.getColumnIndex("tagName");
                tab.setTabName(  index==-1? tab.getTabName() : cursor.getString(index) );
                tab.setTabType( "PersonnalizedTag" ); // 获取到的标签都是个性化标签
                tabList.add(tab);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return tabList;
    }

    public int deleteTags(){
        // A null where clause and null arguments delete every row.
        return delete(null,null);
    }

    /**
     * Only tagID and tagName are stored; any other TabInfo field, including its type, is dropped
     * and comes back as PersonnalizedTag on read.
     */
    public long insertTag(TabInfo tab) {
        ContentValues tagValues = new ContentValues();
        tagValues.put("tagID", tab.getTagId());
        tagValues.put("tagName", tab.getTabName());
        return insert(tagValues);
    }

}
