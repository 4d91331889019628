/*
 * Reads and deletes rows of the custom_column table for one account, mapping each row to a
 * ColumnEntity. Queries go through BaseDao with an "Account = ?" selection, and deletions combine
 * the account with a clause BaseDao builds from repeated ProgramCode fields.
 */
package com.talletia.iptvclient.android.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.talletia.iptvclient.android.common.db.entity.ColumnEntity;

import java.util.LinkedList;
import java.util.List;

public class ColumnDao extends BaseDao {


    public ColumnDao(SQLiteOpenHelper dbHelper) {
        super(dbHelper,"custom_column");
    }

    /**
     * A null or empty account returns null instead of an empty list, so callers must handle both
     * results.
     */
    public List<ColumnEntity> queryColumns(String account) {

        if(!TextUtils.isEmpty(account)){
            // The account is bound as a selection argument rather than concatenated into the SQL
            // text.
            Cursor columnCursor = query(
                    null,
                    "Account = ? ",
                    new String[]{ account },null);
            return readColumns(columnCursor);
        }
        return null;
    }

    /**
     * Returns -1 without a database call when programCodes is null or empty; otherwise whatever
     * delete reports.
     */
    public int deleteColumns(String account,String[] programCodes) {

        int result=-1;
        if(programCodes!=null&&programCodes.length>0){

            int len=programCodes.length;
            String[]whereField= new String[len];
            // One extra slot because the account argument comes first; codes {"a","b"} give
            // whereField {"ProgramCode","ProgramCode"} and whereArgs {account,"a","b"}.
            String[]whereArgs= new String[len+1];
            whereArgs[0]=account;

            for(int i=0; i<len; i++) {

                whereField[i]="ProgramCode";
                whereArgs[i+1]=programCodes[i];
            }
            // The account placeholder leads the clause to match whereArgs[0]; the remaining
            // placeholders must line up with programCodes in order.
            String whereClause = "Account = ? and "+buildWhere(whereField);
            result=delete(whereClause,whereArgs);
        }

        return result;
    }

    /**
     * Walks the cursor from first to last row; on an empty cursor isAfterLast is true at once, and
     * a null cursor is skipped, so both give an empty list. The cursor is closed here, so callers
     * must not reuse it.
     */
    private List<ColumnEntity> readColumns(Cursor cursor) {

        List<ColumnEntity> columnList = new LinkedList<>();

        if(cursor!=null){

            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                ColumnEntity columnEntity = new ColumnEntity();

                int index = cursor.getColumnIndex("ProgramCode");
                // Index -1 means the column is absent, in which case the entity's current value is
                // written back unchanged.
                columnEntity.setProgramCode(  index==-1? columnEntity.getProgramCode() : cursor.getString(index) );
                index = cursor.getColumnIndex("ProgramName");
                columnEntity.setProgramName(  index==-1? columnEntity.getProgramName() : cursor.getString(index) );
                index = cursor.getColumnIndex("ProgramType");
                columnEntity.setProgramType(  index==-1? columnEntity.getProgramType() : cursor.getString(index) );
                index = cursor.getColumnIndex("ImgURL");
                columnEntity.setImgUrl(  index==-1? columnEntity.getImgUrl() : cursor.getString(index) );
                index = cursor.getColumnIndex("ColumnCode");
                columnEntity.setColumnCode(  index==-1? columnEntity.getColumnCode() : cursor.getString(index) );
                index = cursor.getColumnIndex("Account");
                columnEntity.setAccount(  index==-1? columnEntity.getAccount() : cursor.getString(index) );


                columnList.add(columnEntity);
                cursor.moveToNext();
            }
            cursor.close(); //关闭cursor
        }
        return columnList;
    }
}
