package com.dalvorio.app.testutil;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;

import com.dalvorio.app.contacts.utils.ContactUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The device's contacts in tests: a provider registered with Robolectric for the ContactsContract
 * authority, backed by a SQLite table. It answers Phone.CONTENT_URI queries, PhoneLookup
 * CONTENT_FILTER_URI lookups (numbers matched on their last 8 digits) and Contacts.CONTENT_URI;
 * other URIs (photos) give no cursor. A contact's display photo is the file in displayPhoto, when set.
 * Use: {@code DeviceContacts.install().add("Anna", "+251 911 111 111")}.
 */
public class DeviceContacts extends ContentProvider {

    /** Each cursor and display photo descriptor handed out, so tests can check they are closed. */
    public final List<Cursor> cursors = new ArrayList<>();
    public final List<ParcelFileDescriptor> photos = new ArrayList<>();
    public File displayPhoto;

    /**
     * Registers an empty provider and drops ContactUtils' cached contacts and roster.
     */
    public static DeviceContacts install() {
        ContactUtils.instance = null;
        return Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    }

    /**
     * Adds a phone number; numbers added under one name belong to one contact.
     */
    public DeviceContacts add(String name, String number) {
        try (SQLiteDatabase db = open(); Cursor c = db.rawQuery("SELECT contact_id FROM phone WHERE display_name = ? "
                + "UNION ALL SELECT IFNULL(MAX(contact_id), 0) + 1 FROM phone", new String[]{name})) {
            c.moveToFirst();
            ContentValues values = new ContentValues();
            values.put("contact_id", c.getLong(0));
            values.put("display_name", name);
            values.put("number", number);
            values.put("digits", number.replaceAll("\\D", ""));
            values.put("lookup", "key" + c.getLong(0));
            db.insert("phone", null, values);
        }
        return this;
    }

    /**
     * The table lives in a file, opened for each call, so no connection stays open.
     */
    private SQLiteDatabase open() {
        return SQLiteDatabase.openOrCreateDatabase(file(), null);
    }

    private File file() {
        return new File(getContext().getCacheDir(), "device-contacts.db");
    }

    /**
     * Runs the query and hands back a copy of its rows.
     */
    private Cursor read(String view, String[] projection, String selection, String[] args, String sortOrder) {
        try (SQLiteDatabase db = open(); Cursor c = db.query(view, projection, selection, args, null, null, sortOrder)) {
            MatrixCursor rows = new MatrixCursor(c.getColumnNames());
            while (c.moveToNext()) {
                Object[] row = new Object[c.getColumnCount()];
                for (int i = 0; i < row.length; i++)
                    row[i] = c.getString(i);
                rows.addRow(row);
            }
            cursors.add(rows);
            return rows;
        }
    }

    @Override
    public boolean onCreate() {
        SQLiteDatabase.deleteDatabase(file());
        SQLiteDatabase db = open();
        db.execSQL("CREATE TABLE phone (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, number TEXT, "
                + "digits TEXT, lookup TEXT, photo_thumb_uri TEXT, photo_uri TEXT)");
        db.execSQL("CREATE VIEW phones AS SELECT _id, contact_id, display_name, number AS data1, lookup, "
                + "photo_thumb_uri, photo_uri, 1 AS has_phone_number FROM phone");
        db.execSQL("CREATE VIEW lookup AS SELECT contact_id AS _id, display_name, number, lookup, photo_thumb_uri, "
                + "photo_uri, digits FROM phone");
        db.execSQL("CREATE VIEW contacts AS SELECT contact_id AS _id, display_name, lookup, photo_thumb_uri, "
                + "photo_uri, 1 AS has_phone_number FROM phone GROUP BY contact_id");
        db.close();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.toString();
        if (path.startsWith(Phone.CONTENT_URI.toString()))
            return read("phones", projection, selection, selectionArgs, sortOrder);
        if (path.startsWith(PhoneLookup.CONTENT_FILTER_URI.toString())) {
            String digits = uri.getLastPathSegment().replaceAll("\\D", "");
            String key = digits.substring(Math.max(0, digits.length() - 8));
            return read("lookup", projection, "digits LIKE ? AND ? <> ''", new String[]{"%" + key, key}, "_id");
        }
        if (uri.equals(Contacts.CONTENT_URI))
            return read("contacts", projection, selection, selectionArgs, sortOrder);
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (displayPhoto == null || !uri.getLastPathSegment().equals(Contacts.Photo.DISPLAY_PHOTO))
            return super.openFile(uri, mode);
        photos.add(ParcelFileDescriptor.open(displayPhoto, ParcelFileDescriptor.MODE_READ_ONLY));
        return photos.get(photos.size() - 1);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only contacts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only contacts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only contacts");
    }
}
