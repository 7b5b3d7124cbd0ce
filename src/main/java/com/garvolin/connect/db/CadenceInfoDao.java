/*
 * Stores cadence samples in a one-table SQLite file of its own, opened through DBHelper, which
 * creates the table on first open. Most methods fetch the database from the helper, run one
 * statement and close it again before returning. insertAndGet chains insert with getMaxId to
 * return the id just assigned. deleteAllData empties the table and then calls revertSeq so that
 * the AUTOINCREMENT counter starts over.
 */
package com.garvolin.connect.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑步踏频数据表
 */
public class CadenceInfoDao {

    /**
     * insert, getMaxId and getById each overwrite this field; query and the delete methods use
     * local references instead.
     */
    private SQLiteDatabase db;
    private DBHelper helper;
    private String DB_NAME = "arc3Cadence.db";
    private String TABLE_NAME = "arc3Cadence";

    public CadenceInfoDao(Context context){
        // DBHelper.onCreate appends this column clause directly after the table name, so the
        // clause must begin with its opening parenthesis.
        helper=new DBHelper(context, DB_NAME,
                TABLE_NAME, "(id INTEGER PRIMARY KEY AUTOINCREMENT, cadence float, time Text)");
    }
    public void insert(CadenceInfo cadenceInfo){
        if (cadenceInfo == null) {
            return;
        }
        db=helper.getWritableDatabase();
        String sql="INSERT INTO "+TABLE_NAME+"(cadence,time) VALUES(?,?)";
        // Cadence is bound as text, but the float column has REAL affinity, so a value such as
        // "172.5" is stored as the number 172.5.
        db.execSQL(sql, new Object[]{String.valueOf(cadenceInfo.cadence), cadenceInfo.time});
        db.close();
    }

    /**
     * MAX returns one row even on an empty table, holding NULL. The cursor and the database are
     * closed before returning.
     */
    public int getMaxId() {
        db=helper.getReadableDatabase();
        String sql= "SELECT MAX(id) as id from "+TABLE_NAME;
        Cursor cursor=db.rawQuery(sql, null);
        int maxId = -1;
        if(cursor.moveToFirst()){
            int idIdentifier = cursor.getColumnIndex("id");
            maxId = cursor.getInt(idIdentifier);
        }
        cursor.close();
        db.close();
        return maxId;
    }

    /**
     * Synchronized on this DAO, so two calls on the same instance cannot interleave between the
     * insert and the MAX read. A null argument inserts nothing, and the call returns the current
     * maximum.
     */
    synchronized public int insertAndGet(CadenceInfo cadenceInfo){
        insert(cadenceInfo);
        return getMaxId();
    }

    public CadenceInfo getById(int id) {
        db=helper.getReadableDatabase();
        String sql="SELECT * from "+TABLE_NAME+" WHERE id = ?";
        Cursor cursor=db.rawQuery(sql, new String[]{String.valueOf(id)});
        CadenceInfo cadenceInfo = null;
        // When no row matches, the result stays null.
        if(cursor.moveToFirst()){
            cadenceInfo = new CadenceInfo();
            int idIdentifier = cursor.getColumnIndex("id");
            cadenceInfo.id = cursor.getInt(idIdentifier);
            int cadenceIdentifier = cursor.getColumnIndex("cadence");
            cadenceInfo.cadence = cursor.getFloat(cadenceIdentifier);
            int timeIdentifier = cursor.getColumnIndex("time");
            cadenceInfo.time = cursor.getString(timeIdentifier);
        }
        cursor.close();
        db.close();
        return cadenceInfo;
    }

    public List<CadenceInfo> query(){
        List<CadenceInfo> cadenceInfoList = new ArrayList<>();
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            return cadenceInfoList;
        }
        Cursor cursor = readableDatabase.rawQuery("select * from " + TABLE_NAME, null);
        // There is no ORDER BY, so the list follows whatever row order SQLite returns.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            float cadence = cursor.getFloat(cursor.getColumnIndex("cadence"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            // Rows built here carry the id read above, along with cadence and time.
            CadenceInfo cadenceInfo = new CadenceInfo();
            cadenceInfo.id = id;
            cadenceInfo.cadence = cadence;
            cadenceInfo.time = time;
            cadenceInfoList.add(cadenceInfo);
        }
        cursor.close();
        readableDatabase.close();
        return cadenceInfoList;
    }

    public void deleteData(int id) {
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        if (!writableDatabase.isOpen()) {
            return;
        }
        // The id is an int, so the concatenated statement holds only digits and an optional minus
        // sign.
        writableDatabase.execSQL("delete from " + TABLE_NAME + " where id=" + id);
        writableDatabase.close();
    }

    public void deleteAllData() {
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        if (!writableDatabase.isOpen()) {
            return;
        }
        writableDatabase.execSQL("DELETE FROM " + TABLE_NAME + ";");
        revertSeq();
        helper.close();
    }

    /**
     * Sets this table's sqlite_sequence counter back to 0 so an emptied table hands out id 1 next.
     * For example, after rows 1 to 5 are cleared by deleteAllData, the next insert gets id 1
     * rather than 6. If the table has never had a row, there is no sequence entry and nothing
     * changes.
     */
    private void revertSeq() {
        String sql = "update sqlite_sequence set seq=0 where name=?";
        SQLiteDatabase sdb = helper.getWritableDatabase();
        sdb.execSQL(sql, new Object[]{TABLE_NAME});
        helper.close();
    }
}
