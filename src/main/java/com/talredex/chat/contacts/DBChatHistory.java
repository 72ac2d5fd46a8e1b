/*
 * Keeps chat history rows in a chatlog table on top of DBCreator's database. add upserts one
 * ChatLog keyed by phone number, getAllOfUsers reads every row ordered by time descending,
 * getOpenFireUserByNumber finds a row by its lastMessage column, and deleteAllRosterUser empties
 * the table. Reads map cursor columns by position (id, user name, account, user number, phone
 * number, time), so they depend on the table's column order.
 */
package com.talredex.chat.contacts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvorio.app.db.DBCreator;

import java.util.ArrayList;

/**
 * The Class DBChatHistory.
 */
public class DBChatHistory extends DBCreator {

    /**
     * Instantiates a new chat history database.
     *
     * @param context the context
     */
    public DBChatHistory(Context context) {
        super(context);
    }

    /**
     * Adds or updates a user in the chat history table.
     *
     * @return always true
     */
    public boolean add(ChatLog chatLog) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userId", chatLog.getUserName());
        values.put("accountId", chatLog.getAccountID());
        values.put("phoneNumber", chatLog.getPhoneNumber());
        // lastMessage is written only when the user number is non-empty, so an update carrying an
        // empty number keeps the stored value.
        if (chatLog.getUserNumber() != null && chatLog.getUserNumber().length() > 0)
            values.put("lastMessage", chatLog.getUserNumber());
        values.put("time", chatLog.getTime());
        // A null user name skips the write entirely, yet true is still returned.
        if (chatLog.getUserName() != null) {
            try {
                String numberOfTheUser = chatLog.getUserName().split("@")[0];
                String QUERY = "Select  * from chatlog where phoneNumber = ?";
                // String.valueOf turns a null phone number into the text "null", which is then
                // matched literally.
                String[] whereArgs = new String[]{String.valueOf(chatLog.getPhoneNumber())};
                Cursor cursor = db.rawQuery(QUERY, whereArgs);
                // An existing row for the phone number is updated in place (every matching row),
                // otherwise a new row is inserted, so repeated adds for one number do not grow the
                // table.
                if (cursor.getCount() > 0) {
                    db.update("chatlog", values, "phoneNumber = ?", whereArgs);
                } else {
                    db.insert("chatlog", null, values);
                }
                cursor.close();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Delete all roster users.
     */
    public void deleteAllRosterUser() {

        SQLiteDatabase db = getWritableDatabase();
        db.delete("chatlog", null, null);
        db.close();

    }

    /**
     * Gets all chat log entries, newest first.
     *
     * @return the all of users
     */
    public ArrayList<ChatLog> getAllOfUsers() {
        ArrayList<ChatLog> alUsers = new ArrayList<ChatLog>();
        SQLiteDatabase db = getWritableDatabase();
        String selectQuery = "SELECT * FROM chatlog ORDER BY time DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ChatLog chatLog = new ChatLog();
                // Columns are read by index, so this relies on the table storing id, user name,
                // account, user number, phone number and time in that order.
                chatLog.setId(cursor.getInt(0));
                chatLog.setUserName(cursor.getString(1));
                chatLog.setAccountID(cursor.getString(2));
                chatLog.setUserNumber(cursor.getString(3));
                chatLog.setPhoneNumber(cursor.getString(4));
                chatLog.setTime(cursor.getString(5));
                alUsers.add(chatLog);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return alUsers;
    }


    /**
     * Gets the of user by number.
     *
     * @param number the number
     * @return the of user by number
     */
    public ChatLog getOpenFireUserByNumber(String number) {
        // An empty ChatLog, not null, is returned when nothing matches; with several matches each
        // row overwrites the fields, so the last row read wins.
        ChatLog chatLog = new ChatLog();
        // lastMessage holds the user number written by add, so this finds a row by that number.
        String selectQuery = "SELECT * FROM chatlog WHERE lastMessage = ?";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(number)});
        if (cursor.moveToFirst()) {
            do {
                chatLog.setId(cursor.getInt(0));
                chatLog.setUserName(cursor.getString(1));
                chatLog.setAccountID(cursor.getString(2));
                chatLog.setUserNumber(cursor.getString(3));
                chatLog.setPhoneNumber(cursor.getString(4));
                chatLog.setTime(cursor.getString(5));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return chatLog;
    }
}
