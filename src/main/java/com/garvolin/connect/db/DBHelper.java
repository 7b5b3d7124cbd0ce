/*
 * Opens a named SQLite file at schema version 1 and, when that file is first created, builds one
 * table from the name and column clause passed in.
 */
package com.garvolin.connect.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;
    private String dbName;
    private String tableName;
    private String tableContentSql;

    public DBHelper(Context context) {
        super(context, "Garvolin.db", null, VERSION);
    }

    public DBHelper(Context context, String dbName, String tableName, String tableContentSql) {
        super(context, dbName, null, VERSION);
        this.dbName = dbName;
        this.tableName = tableName;
        this.tableContentSql = tableContentSql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Name and clause are joined without a space, e.g. "arc3Cadence" followed by "(id INTEGER
        // ...)".
        String sql = "CREATE TABLE IF NOT EXISTS " + tableName + tableContentSql;
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
