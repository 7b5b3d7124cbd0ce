/*
 * Persists vertical oscillation samples in a one-table SQLite file created by DBHelper on first
 * open. Each call takes a database from the helper and runs a single statement. insertAndGet
 * follows insert with getMaxId to hand back the assigned id. deleteAllData wipes the rows and
 * resets the AUTOINCREMENT counter through revertSeq so that numbering restarts.
 */
package com.garvolin.connect.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑步垂直振幅数据表
 */
public class VerticalOsInfoDao {

    /**
     * This field is written by insert, getMaxId and getById; query and the delete methods work
     * with local references.
     */
    private SQLiteDatabase db;
    private DBHelper helper;
    private String DB_NAME = "arc3VerticalOs.db";
    private String TABLE_NAME = "arc3VerticalOs";

    public VerticalOsInfoDao(Context context){
        // DBHelper.onCreate places this clause immediately after the table name, so it has to open
        // with a parenthesis.
        helper=new DBHelper(context, DB_NAME,
                TABLE_NAME, "(id INTEGER PRIMARY KEY AUTOINCREMENT, verticalOs float, time Text)");
    }
    public void insert(VerticalOsInfo VerticalOsInfo){
        if (VerticalOsInfo == null) {
            return;
        }
        db=helper.getWritableDatabase();
        String sql="INSERT INTO "+TABLE_NAME+"(verticalOs,time) VALUES(?,?)";
        // The value is bound as a string; the float column's REAL affinity turns "8.4" into the
        // number 8.4 on storage.
        db.execSQL(sql, new Object[]{String.valueOf(VerticalOsInfo.verticalOs), VerticalOsInfo.time});
        db.close();
    }

    /**
     * MAX gives a single row with NULL on an empty table. The cursor is closed before returning.
     */
    public int getMaxId() {
        db=helper.getReadableDatabase();
        String sql= "SELECT MAX(id) as id from "+TABLE_NAME;
        Cursor cursor=db.rawQuery(sql, null);
        // Each branch closes the cursor before its own return.
        if(cursor.moveToFirst()){
            int idIdentifier = cursor.getColumnIndex("id");
            int maxId = cursor.getInt(idIdentifier);
            cursor.close();
            return maxId;
        }
        else {
            cursor.close();
            return -1;
        }
    }

    /**
     * Synchronized on this DAO, so two callers on the same instance cannot interleave between the
     * insert and the MAX read. With a null argument nothing is inserted, and the current maximum
     * is returned.
     */
    synchronized public int insertAndGet(VerticalOsInfo VerticalOsInfo){
        insert(VerticalOsInfo);
        return getMaxId();
    }

    public VerticalOsInfo getById(int id) {
        db=helper.getReadableDatabase();
        String sql="SELECT * from "+TABLE_NAME+" WHERE id = ?";
        Cursor cursor=db.rawQuery(sql, new String[]{String.valueOf(id)});
        VerticalOsInfo verticalOsInfo = null;
        // If no row has this id, null is returned.
        if(cursor.moveToFirst()){
            verticalOsInfo = new VerticalOsInfo();
            int idIdentifier = cursor.getColumnIndex("id");
            verticalOsInfo.id = cursor.getInt(idIdentifier);
            int verticalOsIdentifier = cursor.getColumnIndex("verticalOs");
            verticalOsInfo.verticalOs = cursor.getFloat(verticalOsIdentifier);
            int timeIdentifier = cursor.getColumnIndex("time");
            verticalOsInfo.time = cursor.getString(timeIdentifier);
        }
        cursor.close();
        db.close();
        return verticalOsInfo;
    }

    public List<VerticalOsInfo> query(){
        List<VerticalOsInfo> verticalOsInfoList = new ArrayList<>();
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            return verticalOsInfoList;
        }
        Cursor cursor = readableDatabase.rawQuery("select * from " + TABLE_NAME, null);
        // There is no ORDER BY, so rows arrive in the order SQLite yields them.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            float verticalOs = cursor.getFloat(cursor.getColumnIndex("verticalOs"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            // Each object carries the row's id, along with verticalOs and time.
            VerticalOsInfo verticalOsInfo = new VerticalOsInfo();
            verticalOsInfo.id = id;
            verticalOsInfo.verticalOs = verticalOs;
            verticalOsInfo.time = time;
            verticalOsInfoList.add(verticalOsInfo);
        }
        cursor.close();
        readableDatabase.close();
        return verticalOsInfoList;
    }

    public void deleteData(int id) {
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        if (!writableDatabase.isOpen()) {
            return;
        }
        // The int id can only add digits and a possible minus sign to the statement.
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
     * Sets this table's sqlite_sequence counter to 0. With the table emptied, AUTOINCREMENT then
     * hands out 1, so ids 1 to 7 cleared by deleteAllData are followed by id 1 rather than 8. A
     * table that never had a row has no sequence entry, so the update affects nothing.
     */
    private void revertSeq() {
        String sql = "update sqlite_sequence set seq=0 where name=?";
        SQLiteDatabase sdb = helper.getWritableDatabase();
        sdb.execSQL(sql, new Object[]{TABLE_NAME});
        helper.close();
    }
}
