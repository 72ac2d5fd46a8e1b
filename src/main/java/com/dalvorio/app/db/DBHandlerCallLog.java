/*
 * Storage for call history in the calllog table that DBCreator creates. addData inserts one
 * StoreCallLog, the two readers share query, and the delete methods remove one row by id or every
 * row. Each method opens the database, runs one statement and closes it, so no connection is held
 * between calls.
 */
package com.dalvorio.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvorio.app.calllog.utils.StoreCallLog;

import java.util.ArrayList;

/**
 * Reads and writes the calllog table.
 */
public class DBHandlerCallLog extends DBCreator {

    public DBHandlerCallLog(Context context) {
        super(context);
    }

    public void addData(StoreCallLog callLog) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", callLog.getName());
        values.put("number", callLog.getNumber());
        values.put("datetime", callLog.getDatetime());
        values.put("callType", callLog.getCallType());
        values.put("duration", callLog.getDuration());
        // id is left out so that AUTOINCREMENT assigns it. The passed object's id is not updated,
        // so only objects read back through query carry a real id for deleteSingleData.
        db.insert("calllog", null, values);
        db.close();
    }

    /**
     * Every call, newest first.
     */
    public ArrayList<StoreCallLog> getAllData() {
        // A null selection means no WHERE clause, so every row is returned.
        return query(null, null);
    }

    /**
     * The calls of one number, newest first.
     */
    public ArrayList<StoreCallLog> getLogByNumber(String number) {
        // Exact text match: "+1555" and "1555" count as different numbers.
        return query("number = ?", new String[]{number});
    }

    public void deleteSingleData(StoreCallLog callLog) {
        SQLiteDatabase db = getWritableDatabase();
        // Matches on id only. An object that was never read back has id 0, which matches no row
        // because AUTOINCREMENT starts at 1.
        db.delete("calllog", "id = ?", new String[]{String.valueOf(callLog.getId())});
        db.close();
    }

    public void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row; AUTOINCREMENT still does not reuse the old ids.
        db.delete("calllog", null, null);
        db.close();
    }

    private ArrayList<StoreCallLog> query(String selection, String[] selectionArgs) {
        ArrayList<StoreCallLog> result = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query("calllog", new String[]{"id", "name", "number", "datetime", "callType", "duration"},
                selection, selectionArgs, null, null, "id DESC");
        while (cursor.moveToNext()) {
            StoreCallLog callLog = new StoreCallLog();
            // Column indexes follow the projection array above, not the table's column order.
            callLog.setId(cursor.getInt(0));
            callLog.setName(cursor.getString(1));
            callLog.setNumber(cursor.getString(2));
            callLog.setDatetime(cursor.getString(3));
            callLog.setCallType(cursor.getString(4));
            callLog.setDuration(cursor.getString(5));
            result.add(callLog);
        }
        cursor.close();
        db.close();
        // An empty table or a number with no calls gives an empty list, not null.
        return result;
    }
}
