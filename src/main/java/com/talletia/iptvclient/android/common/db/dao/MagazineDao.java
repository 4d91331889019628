/*
 * Loads all custom_home_magazine_all_magazines rows for one account into CustomMyMagazine objects.
 * queryMagazines hands the account straight to BaseDao.query with no emptiness check, then
 * readMagazines copies ten text columns per row into a new object, keeping the object's current
 * value for any column the cursor lacks, and closes the cursor.
 */
package com.talletia.iptvclient.android.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.talletia.iptvclient.android.common.db.entity.CustomMyMagazine;

import java.util.LinkedList;
import java.util.List;

public class MagazineDao extends BaseDao {


    public MagazineDao(SQLiteOpenHelper dbHelper) {
        super(dbHelper, "custom_home_magazine_all_magazines");
    }

    public List<CustomMyMagazine> queryMagazines(String account){
        // Unlike ColumnDao and LabelDao, an empty account still runs the query; a null cursor or
        // no matching rows both give an empty list.
        return readMagazines( query(null,"Account = ?",new String[]{ account },null) );
    }

    /**
     * 根据cursor读取数据
     * @param cursor Cursor
     * @return List<CustomMyMagazine>
     */
    private List<CustomMyMagazine> readMagazines(Cursor cursor) {
        List<CustomMyMagazine> magazineList = new LinkedList<>();

        if(cursor!=null){

            // moveToFirst on an empty cursor leaves isAfterLast true, so the loop body never runs.
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                CustomMyMagazine myMagazine = new CustomMyMagazine();

                // getColumnIndex returns -1 for an absent column, in which case the getter's value
                // is written back unchanged.
                int index = cursor.getColumnIndex("MagazineCreatedTime");
                myMagazine.setMagazineCreatedTime(  index==-1? myMagazine.getMagazineCreatedTime() : cursor.getString(index) );
                index = cursor.getColumnIndex("MagazineName");
                myMagazine.setMagazineName(  index==-1? myMagazine.getMagazineName() : cursor.getString(index) );
                index = cursor.getColumnIndex("ProgramCodes");
                // ProgramCodes, ProgramTypes, ProgramNames, ProgramRatings and ImgUrls are each
                // read as one string per row and stored as read, without splitting.
                myMagazine.setProgramCodes(  index==-1? myMagazine.getProgramCodes() : cursor.getString(index) );
                index = cursor.getColumnIndex("ProgramTypes");
                myMagazine.setProgramTypes(  index==-1? myMagazine.getProgramTypes() : cursor.getString(index) );
                index = cursor.getColumnIndex("ProgramNames");
                myMagazine.setProgramNames(  index==-1? myMagazine.getProgramNames() : cursor.getString(index) );
                index = cursor.getColumnIndex("ProgramRatings");
                myMagazine.setProgramRatings(  index==-1? myMagazine.getProgramRatings() : cursor.getString(index) );
                index = cursor.getColumnIndex("ImgUrls");
                myMagazine.setImgUrls(  index==-1? myMagazine.getImgUrls() : cursor.getString(index) );
                index = cursor.getColumnIndex("Account");
                myMagazine.setAccount(  index==-1? myMagazine.getAccount() : cursor.getString(index) );
                index = cursor.getColumnIndex("TemplateName");
                myMagazine.setTemplateName(  index==-1? myMagazine.getTemplateName() : cursor.getString(index) );
                index = cursor.getColumnIndex("ContentAbstract");
                myMagazine.setContentAbstract(  index==-1? myMagazine.getContentAbstract() : cursor.getString(index) );
                magazineList.add(myMagazine);
                cursor.moveToNext();
            }
            // Closed only when non-null, after the last row has been copied.
            cursor.close();
        }
        return magazineList;
    }
}
