/*
 * Facade over the customization database: the constructor opens a DbHelper, takes writable and
 * readable handles and builds one DAO per table on the same helper, and each public method
 * forwards to one DAO. Insert methods turn the DAO's long result into a status with decodeResult,
 * while query and delete methods return the DAO's lists and counts unchanged, including null or -1
 * where the DAO yields them.
 */
package com.talletia.iptvclient.android.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talletia.iptvclient.android.common.db.dao.ColumnDao;
import com.talletia.iptvclient.android.common.db.dao.LabelDao;
import com.talletia.iptvclient.android.common.db.dao.MagazineDao;
import com.talletia.iptvclient.android.common.db.dao.MovieDao;
import com.talletia.iptvclient.android.common.db.dao.RecordDao;
import com.talletia.iptvclient.android.common.db.dao.TagDao;
import com.talletia.iptvclient.android.common.db.entity.ColumnEntity;
import com.talletia.iptvclient.android.common.db.entity.CustomMyMagazine;
import com.talletia.iptvclient.android.common.javabean.RecordEntity;
import com.talletia.iptvclient.android.common.javabean.TabInfo;
import com.talletia.iptvclient.android.mobile.customization.bean.LabelEntry;

import java.util.List;

public class CustomDataManager {

    private SQLiteDatabase writableDb;
    private SQLiteDatabase readableDb;
    private ColumnDao columnDao;
    private LabelDao labelDao;
    private MovieDao movieDao;
    private MagazineDao magazineDao;
    private RecordDao recordDao;
    private TagDao tagDao;

    /**
     * getWritableDatabase makes SQLiteOpenHelper run any create or upgrade work now, on the thread
     * that constructs this manager.
     */
    public CustomDataManager (Context context){
        SQLiteOpenHelper dbHelper = new DbHelper(context);
        writableDb = dbHelper.getWritableDatabase();
        readableDb = dbHelper.getReadableDatabase();
        dbDaoSetup(dbHelper);
    }
    /**
     * Every DAO receives the same helper, so all of them work against one database.
     */
    private void dbDaoSetup(SQLiteOpenHelper dbHelper){
        columnDao=new ColumnDao(dbHelper);
        labelDao=new LabelDao(dbHelper);
        movieDao=new MovieDao(dbHelper);
        magazineDao=new MagazineDao(dbHelper);
        recordDao=new RecordDao(dbHelper);
        tagDao=new TagDao(dbHelper);
    }

    /**
     * Maps an insert result to a status: -1 or lower becomes -1, anything else 0; for example a
     * row id of 12 becomes 0 and -1 stays -1.
     */
    private int decodeResult(long result){
        return result>-1?0:-1;
    }

    /**
     * Returns null for a null or empty account and an empty list when no rows match.
     */
    public List<ColumnEntity> getColumnsByAccount(String account) {
        return columnDao.queryColumns(account);
    }

    /**
     * Returns -1 without touching the database when programCodes is null or empty; otherwise the
     * DAO's delete result.
     */
    public int deleteColumns(String account,String[] programCodes){
        return columnDao.deleteColumns(account,programCodes);
    }

    public int insertLabel(ContentValues labelValues){
        return decodeResult(labelDao.insert(labelValues));
    }
    public List<LabelEntry> getLabelsByAccount(String account){
        return labelDao.queryLabels(account);
    }
    /**
     * Returns -1 without a database call for a null or empty account.
     */
    public int deleteLabels(String account){
        return labelDao.deleteLabels(account);
    }

    /**
     * Unlike the column and label lookups, the account is passed on without an emptiness check.
     */
    public List<CustomMyMagazine> getMagazinesByAccount(String account){
        return magazineDao.queryMagazines(account);
    }
    public int insertRecord(RecordEntity record){
        return decodeResult(recordDao.insert(record));
    }
    public int clearRecords(){
        return recordDao.delete();
    }
    public RecordEntity getRecord(){
        return recordDao.queryRecord();
    }
    /**
     * Every returned tab has its type set to PersonnalizedTag by TagDao.
     */
    public List<TabInfo> getTags(){
        return tagDao.queryTags();
    }
    /**
     * Deletes every row of the tag table, with no filter.
     */
    public int deleteTags(){
        return tagDao.deleteTags();
    }
    public int insertTag(TabInfo tab){
        return decodeResult(tagDao.insertTag(tab));
    }
}
