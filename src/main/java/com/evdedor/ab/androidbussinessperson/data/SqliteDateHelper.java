/*
 * Opens the SQLite database and creates the deliver table the first time it is opened. Subclasses
 * such as SqliteAction use it to read and write rows. The constants are a name and version that
 * callers can pass to the constructors, which otherwise take any name and version.
 */
package com.evdedor.ab.androidbussinessperson.data;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteDateHelper extends SQLiteOpenHelper {
    /**
     * Schema version 1; SQLiteOpenHelper calls onUpgrade only when a larger version is passed to a
     * constructor.
     */
    public static final int VENSION=1;
    public static final String  DATABASE_NAME="deliver.db";
    public SqliteDateHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public SqliteDateHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run on a database that already has the table without failing; id
        // is the primary key, and the other five columns match what SqliteAction.insert writes.
        String sqlStr="create  table  IF NOT EXISTS deliver" +
                "(id int primary key," +
                "username varchar(10)," +
                "sex int," +
                "mobile varchar," +
                "code varchar," +
                "edu varchar)";
        db.execSQL(sqlStr);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
