package com.dalvorio.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database and creates its two tables: chatlog, one row per chat contact, and
 * calllog, one row per call.
 */
public class DBCreator extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "dalvorio.db";
    private static final int DATABASE_VERSION = 1;

    public DBCreator(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // DBChatHistory reads these columns by position 0 to 5, so their order is fixed.
        db.execSQL("CREATE TABLE chatlog (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, accountId TEXT, "
                + "lastMessage TEXT, phoneNumber TEXT, time TEXT)");
        db.execSQL("CREATE TABLE calllog (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT, "
                + "datetime TEXT, callType TEXT, duration TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
