/*
 * Wraps a MySQLiteHelper and the database it opens. The constructor creates the helper, Open
 * obtains a readable database from it, and Close closes the helper. Open must run before IsOpen,
 * since the database field is null until then and IsOpen would throw a NullPointerException.
 */
package com.jaldero.laraizpremium.SqliteHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

/**
 * Clase que permite interactuar con sqlite
 */
public class DataSource {
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper = null;

    public DataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }


    public void Open() throws SQLException {
        database = dbHelper.getReadableDatabase();
    }

    /**
     * Closing the helper closes the database it handed out, so IsOpen reports false afterwards.
     */
    public void Close() {
        dbHelper.close();
    }

    public boolean IsOpen() {
        return database.isOpen();
    }

    private void VerifyConexion(Context context) {
        if (this.database != null) {
            if (!this.database.isOpen()) {
                if (this.dbHelper != null) {
                    this.database = dbHelper.getReadableDatabase();
                } else {
                    this.dbHelper = new MySQLiteHelper(context);
                    this.database = dbHelper.getReadableDatabase();
                }
            }
        } else {
            this.dbHelper = new MySQLiteHelper(context);
            this.database = dbHelper.getReadableDatabase();
        }
    }
}
