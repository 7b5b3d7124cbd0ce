/*
 * Keeps heart-rate samples in a one-table SQLite file of its own, created by DBHelper on first
 * open. Only heartRate and time are written, so heartRateMax and heartRateMin are not stored and
 * come back as 0 on read. insertAndGet pairs insert with getMaxId to report the new id.
 * deleteAllData clears the table and resets its AUTOINCREMENT counter through revertSeq.
 */
package com.garvolin.connect.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑步心率数据表
 */
public class HeartRateInfoDao {

    /**
     * insert, getMaxId and getById reassign this shared field; query and the delete methods keep
     * their own local references.
     */
    private SQLiteDatabase db;
    private DBHelper helper;
    private String DB_NAME = "arc3HeartRate.db";
    private String TABLE_NAME = "arc3HeartRate";

    public HeartRateInfoDao(Context context){
        // The clause is appended straight after the table name in DBHelper.onCreate, so it must
        // start with the parenthesis.
        helper=new DBHelper(context, DB_NAME,
                TABLE_NAME, "(id INTEGER PRIMARY KEY AUTOINCREMENT, heartRate INTEGER, time Text)");
    }
    public void insert(HeartRateInfo heartRateInfo){
        if (heartRateInfo == null) {
            return;
        }
        db=helper.getWritableDatabase();
        String sql="INSERT INTO "+TABLE_NAME+"(heartRate,time) VALUES(?,?)";
        // The heart rate is bound as text, and the INTEGER column's affinity stores "120" as the
        // number 120.
        db.execSQL(sql, new Object[]{String.valueOf(heartRateInfo.heartRate), heartRateInfo.time});
        db.close();
    }

    /**
     * MAX yields one row with NULL when the table is empty. The cursor is closed before returning.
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
        return maxId;
    }

    /**
     * Synchronized on this instance, so concurrent insertAndGet calls on it cannot slip between
     * the insert and the MAX query. A null argument skips the insert and returns the existing
     * maximum.
     */
    synchronized public int insertAndGet(HeartRateInfo heartRateInfo){
        insert(heartRateInfo);
        return getMaxId();
    }

    public HeartRateInfo getById(int id) {
        db=helper.getReadableDatabase();
        String sql="SELECT * from "+TABLE_NAME+" WHERE id = ?";
        Cursor cursor=db.rawQuery(sql, new String[]{String.valueOf(id)});
        HeartRateInfo heartRateInfo = null;
        // A missing id leaves the result null.
        if(cursor.moveToFirst()){
            heartRateInfo = new HeartRateInfo();
            int idIdentifier = cursor.getColumnIndex("id");
            heartRateInfo.id = cursor.getInt(idIdentifier);
            int heartRateIdentifier = cursor.getColumnIndex("heartRate");
            heartRateInfo.heartRate = cursor.getInt(heartRateIdentifier);
            int timeIdentifier = cursor.getColumnIndex("time");
            heartRateInfo.time = cursor.getString(timeIdentifier);
        }
        cursor.close();
        db.close();
        return heartRateInfo;
    }

    public List<HeartRateInfo> query(){
        List<HeartRateInfo> userList = new ArrayList<>();
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        if (!readableDatabase.isOpen()) {
            return userList;
        }
        Cursor cursor = readableDatabase.rawQuery("select * from " + TABLE_NAME, null);
        // Without ORDER BY, the list follows SQLite's row order.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int heartRate = cursor.getInt(cursor.getColumnIndex("heartRate"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            // Each object carries the row's id, along with heartRate and time.
            HeartRateInfo heartRateInfo = new HeartRateInfo();
            heartRateInfo.id = id;
            heartRateInfo.heartRate = heartRate;
            heartRateInfo.time = time;
            userList.add(heartRateInfo);
        }
        cursor.close();
        readableDatabase.close();
        return userList;
    }

    public void deleteData(int id) {
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        if (!writableDatabase.isOpen()) {
            return;
        }
        // Because id is an int, only digits and an optional minus sign reach the statement.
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
     * Sets this table's sqlite_sequence entry to 0, so after deleteAllData the next insert
     * receives id 1 instead of continuing from the old highest value. If nothing was ever
     * inserted, there is no entry and the update changes nothing.
     */
    private void revertSeq() {
        String sql = "update sqlite_sequence set seq=0 where name=?";
        SQLiteDatabase sdb = helper.getWritableDatabase();
        sdb.execSQL(sql, new Object[]{TABLE_NAME});
        helper.close();
    }
}
