/*
 * Reads and deletes custom_label rows for one account, turning each row into a LabelEntry with
 * ColumnCode, LabelName and Account. Both operations skip the database for a null or empty
 * account, returning null from the query and -1 from the delete.
 */
package com.talletia.iptvclient.android.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.talletia.iptvclient.android.mobile.customization.bean.LabelEntry;

import java.util.LinkedList;
import java.util.List;

public class LabelDao extends BaseDao {


    public LabelDao(SQLiteOpenHelper dbHelper) {
        super(dbHelper, "custom_label");
    }

    public List<LabelEntry> queryLabels(String account) {

        if(!TextUtils.isEmpty(account)){
            Cursor cursor = query(
                    null,
                    "Account = ? ",
                    new String[]{account},
                    null);
            return readLabels(cursor);
        }
        return null;
    }

    public int deleteLabels(String account) {

        int result=-1;
        if(!TextUtils.isEmpty(account)){
            // Otherwise the result of BaseDao.delete is returned unchanged.
            result=delete("Account = ?",new String[]{account});
        }
        return result;
    }

    /**
     * 根据cursor读取标签项
     * @param cursor Cursor
     * @return List<LabelEntry>
     */
    private List<LabelEntry> readLabels(Cursor cursor) {

        // A null cursor yields an empty list rather than null, unlike the empty-account case in
        // queryLabels.
        List<LabelEntry> labelList = new LinkedList<>();

        if(cursor!=null){

            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                LabelEntry labelEntry = new LabelEntry();

                int index = cursor.getColumnIndex("ColumnCode");
                // Index -1 means the column is absent, so the entry keeps the value it already
                // had.
                labelEntry.setColumnCode(  index==-1? labelEntry.getColumnCode() : cursor.getString(index) );
                index = cursor.getColumnIndex("LabelName");
                labelEntry.setLabelName(  index==-1? labelEntry.getLabelName() : cursor.getString(index) );
                index = cursor.getColumnIndex("Account");
                labelEntry.setAccount(  index==-1? labelEntry.getAccount() : cursor.getString(index) );

                labelList.add(labelEntry);
                cursor.moveToNext();
            }
            // The cursor is released here after the last row, so callers must not use it
            // afterwards.
            cursor.close();
        }
        return labelList;
    }
}
