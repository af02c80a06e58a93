/*
 * Inserts one record into the deliver table through the inherited SQLiteOpenHelper, which opens or
 * creates the database as needed.
 */
package com.evdedor.ab.androidbussinessperson.data;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

public class SqliteAction extends SqliteDateHelper {
    private SqliteDateHelper sqliteDateHelper;
    public SqliteAction(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public SqliteAction(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }
    /**
     * The five values bind to the placeholders in order, so education is stored in the column edu;
     * the id column is not given a value here.
     */
    public void insert(String username,String sex,String mobile,String code,String education){
        String insertSql="insert into deliver(username,sex,mobile,code,edu) values(?,?,?,?,?)";
        getWritableDatabase().execSQL(insertSql, new Object[]{username, sex, mobile, code, education});
    }
}
