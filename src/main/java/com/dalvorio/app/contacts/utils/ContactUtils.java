/*
 * Reads the device contacts provider to turn phone numbers into names, ids, photo URIs and
 * bitmaps, and keeps cached lists of all phone contacts and of roster numbers taken from the chat
 * history database. Every lookup goes through the static context, which only the constructor sets,
 * so getInstance or the constructor must run before any method, including the static
 * getContactNameAndPhotoUri. Number lookups use PhoneLookup filter URIs and read the first
 * matching row. getAllContacts scans every phone row and fills allContacts, which
 * getLoadedContacts then reuses. The roster list is rebuilt from DBChatHistory on demand, and
 * addRoaserContact appends to it without duplicates.
 */
package com.dalvorio.app.contacts.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.util.Log;

import com.dalvorio.app.R;
import com.dalvorio.app.chat.ChatItem;
import com.talredex.chat.contacts.ChatLog;
import com.talredex.chat.contacts.DBChatHistory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ContactUtils {
    /**
     * Cache of the last getAllContacts result; once it is set, getLoadedContacts returns it
     * instead of querying again.
     */
    public ArrayList<StoreContacts> allContacts;
    /**
     * Static and shared by every instance; each constructor call overwrites it, so the context of
     * the most recently constructed instance serves all lookups.
     */
    public static Context context;
    /**
     * Lazily created by getInstance; later calls keep this first instance and ignore their context
     * argument.
     */
    public static ContactUtils instance;
    /**
     * Returned as is by getAllChat and getLoadedChatLogs.
     */
    ArrayList<ChatItem> chatItems;
    /**
     * Numbers taken from chat history; getRosterContacts treats an empty list as not yet loaded.
     */
    public ArrayList<String> rosterContacts = new ArrayList<>();

    /**
     * Runs two queries on the same PhoneLookup URI. The first sets the name and the second stores
     * the photo thumbnail URI as its photo URI. With no match, neither is set.
     */
    public static StoreContacts getContactNameAndPhotoUri(String number) {
        // Returned even when nothing matches, with name and photo URI left unset.
        StoreContacts storeContacts = new StoreContacts();

        // Uri.encode keeps characters such as '+' or spaces from breaking the path segment the
        // lookup matches against.
        Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));

        Cursor cursor = context.getContentResolver().query(lookupUri, new String[]{
                        ContactsContract.Data.DISPLAY_NAME},
                null,
                null,
                null);

        String contactName = "";
        // Only the name from the first matching row is used.
        if (cursor.moveToFirst()) {
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
            storeContacts.setContactName(contactName);
        }
        cursor.close();
        // Below SDK 11 the third column falls back to _ID, so the photo URI would hold that id as
        // text rather than a URI.
        boolean isHoneycombOrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

        cursor = context.getContentResolver().query(
                lookupUri,
                new String[]{
                        ContactsContract.Data._ID,
                        ContactsContract.Data.LOOKUP_KEY,
                        isHoneycombOrNewer ?
                                ContactsContract.Contacts.PHOTO_THUMBNAIL_URI : ContactsContract.Data._ID},
                null,
                null,
                null);

        // Only the first row is read, and columns are taken by their position in the projection,
        // so index 2 is the third projected column.
        if (cursor != null && cursor.moveToNext()) {
            long id = cursor.getLong(0);
            String key = cursor.getString(1);
            // On API 11 and newer this is the PHOTO_THUMBNAIL_URI
            String photoUri = cursor.getString(2);

            storeContacts.setPhotoUri(photoUri);
        }
        cursor.close();
        return storeContacts;
    }

    public ContactUtils(Context context) {
        this.context = context;
    }

    public static ContactUtils getInstance(Context context) {
        if (instance == null)
            instance = new ContactUtils(context);

        return instance;
    }

    /**
     * Copies bitmap into a new ARGB_8888 bitmap of the same size whose corners, outside a rounded
     * rectangle of the given radius in pixels, are transparent; a 96x96 source with radius 20
     * keeps its centre and has each corner clipped along a 20-pixel arc.
     */
    public static Bitmap getRoundCornerBitmap(Bitmap bitmap, float radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // Clearing to fully transparent means pixels outside the rounded rectangle keep zero
        // alpha.
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        RectF rectF = new RectF(new Rect(0, 0, w, h));
        // The black rounded rectangle serves only as an alpha mask; its colour never reaches the
        // result.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps source pixels only where the destination already has alpha, so the bitmap
        // shows inside the rectangle and the corners stay clear; drawing the bitmap before the
        // mask would lose the clipping.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect rect = new Rect(0, 0, w, h);
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return result;
    }


    /**
     * Strips every non-digit character, so "+44 (20) 7946-0000" becomes "442079460000" and numbers
     * written in different formats compare equal.
     */
    private String removeUnnecessaryCharacters(String s) {
        String newString = s.replaceAll("[\\D]", "");
        return newString.trim();
    }

    /**
     * Skips numbers already present, so repeated calls leave a single entry.
     */
    public void addRoaserContact(String number) {
        if (!rosterContacts.contains(number)) {
            rosterContacts.add(number);
        }
    }

    public ArrayList<ChatItem> getAllChat() {
        return chatItems;
    }

    /**
     * Reads every phone data row, sorted by display name, and keeps one contact per digits-only
     * number; the resulting list also becomes the allContacts cache.
     */
    public ArrayList<StoreContacts> getAllContacts() {
        ArrayList<StoreContacts> result = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = null;

        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.Contacts._ID,
                ContactsContract.Data.LOOKUP_KEY,
                ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
                ContactsContract.Contacts.PHOTO_URI
        };

        // The selection is just the HAS_PHONE_NUMBER column name, so a row passes when that column
        // is non-zero.
        String where = ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER;
        String[] selectionArgs = null;
        String sortOrder = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC";

        cursor = context.getContentResolver().query(uri, projection, where, selectionArgs, sortOrder);

        try {
            // On an empty cursor isAfterLast is true at once, so the loop never runs and an empty
            // list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                int phoneID = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                String contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));

                phoneNumber = removeUnnecessaryCharacters(phoneNumber);

                StoreContacts contact = new StoreContacts();
                contact.setContactName(name);
                contact.setContactNumber(phoneNumber);
                contact.setContactID(contactID);
                contact.setPhoneContactID(phoneID);
                // Indexes 5 and 6 are PHOTO_THUMBNAIL_URI and PHOTO_URI by their position in the
                // projection, so reordering the projection changes what is stored here.
                contact.setPhotoUri(cursor.getString(5));
                contact.setLargePhotoUri(cursor.getString(6));

                // Deduplicates on the stripped number: when two rows share the same digits, the
                // first one in name order is kept and the later ones are dropped.
                if (!list.contains(phoneNumber)) {
                    list.add(phoneNumber);
                    result.add(contact);
                }

                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        allContacts = result;
        return result;
    }

    /**
     * Replaces rosterContacts with a fresh list of every user number from the chat history
     * database, in the order the database returns them and without removing duplicates.
     */
    public ArrayList<String> getAllRoaserContacts() {
        try {
            rosterContacts = new ArrayList<>();
            DBChatHistory dbChatHistory = new DBChatHistory(context);
            for (ChatLog chatLog : dbChatHistory.getAllOfUsers()) {
                rosterContacts.add(chatLog.getUserNumber());
            }
            return rosterContacts;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ArrayList<String>();
        }
    }

    /**
     * Returns the Data._ID of the first PhoneLookup match as a string, or null when no contact
     * matches the number.
     */
    public String getContactID(String number) {
        String result = null;
        Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));

        Cursor cursor = context.getContentResolver().query(lookupUri, new String[]{ContactsContract.Data._ID,
                        ContactsContract.Data.DISPLAY_NAME},
                null,
                null,
                null);

        if (cursor.moveToFirst()) {
            result = cursor.getString(cursor.getColumnIndex(ContactsContract.Data._ID));
            cursor.close();

            return result;
        } else {
            cursor.close();
            return result;
        }
    }

    /**
     * Looks the number up without its first character and returns the contact's name, digits-only
     * number and both photo URIs, or null when nothing matches or any step throws.
     */
    public StoreContacts getContactInfo(String number) {
        try {
            String query = number;
            // Dropping the first character turns "+15550100" into "15550100"; a null or
            // one-character number passes through unchanged.
            if (query != null && query.length() > 1)
                query = query.substring(1, query.length());
            Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(query));

            Cursor cursor = context.getContentResolver().query(lookupUri, new String[]{
                            PhoneLookup.NUMBER,
                            PhoneLookup.DISPLAY_NAME,
                            ContactsContract.Data.LOOKUP_KEY,
                            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
                            ContactsContract.Contacts.PHOTO_URI
                    },
                    null,
                    null,
                    null);
            try {
                if (cursor.moveToFirst()) {
                    String contactNumber = cursor.getString(cursor.getColumnIndex(PhoneLookup.NUMBER));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    StoreContacts store = new StoreContacts();
                    // The stored number is the contact's own number with non-digits stripped, not
                    // the query that found it.
                    String n = removeUnnecessaryCharacters(contactNumber);
                    store.setContactName(name);
                    store.setContactNumber(n);
                    store.setPhotoUri(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI)));
                    store.setLargePhotoUri(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI)));
                    cursor.close();
                    return store;
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Finds the first contact matching number and returns its thumbnail photo with corners rounded
     * at radius 20, or the platform ic_menu_report_image icon when no contact matches or the
     * contact has no photo.
     */
    public Bitmap getContactsPhoto(String number) {
        Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        Uri photoUri = null;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(lookupUri, new String[]{ContactsContract.Data._ID,
                        ContactsContract.Data.DISPLAY_NAME},
                null,
                null,
                null);
        Bitmap bitmap = null;
        if (cursor.moveToFirst()) {
            int idIdx = cursor.getColumnIndex(ContactsContract.Data._ID);
            Long id = cursor.getLong(idIdx);
            // The PhoneLookup _ID is a contact id, so it is appended to Contacts.CONTENT_URI to
            // address the contact itself.
            photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
            cursor.close();

            if (photoUri != null) {
                // A null stream means the contact has no stored photo.
                InputStream photoDataStream = ContactsContract.Contacts.openContactPhotoInputStream(cr, photoUri);
                if (photoDataStream != null) {
                    bitmap = getRoundCornerBitmap(BitmapFactory.decodeStream(photoDataStream), 20);
                } else {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), android.R.drawable.ic_menu_report_image);
                }
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), android.R.drawable.ic_menu_report_image);
            }
        } else {
            cursor.close();
            bitmap = BitmapFactory.decodeResource(context.getResources(), android.R.drawable.ic_menu_report_image);
        }

        return bitmap;
    }

    /**
     * Works like getContactsPhoto but reads the full-size display photo through the contact's
     * DISPLAY_PHOTO sub-path, without rounding, and falls back to ic_empty_image; it returns null
     * when opening or closing the photo file throws IOException, for example for a contact with no
     * display photo.
     */
    public Bitmap getLargeContactsPhoto(String number) {
        Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        Uri photoUri = null;
        Cursor cursor = context.getContentResolver().query(lookupUri, new String[]{ContactsContract.Data._ID,
                        ContactsContract.Data.DISPLAY_NAME},
                null,
                null,
                null);

        Bitmap bitmap = null;
        if (cursor.moveToFirst()) {
            int idIdx = cursor.getColumnIndex(ContactsContract.Data._ID);
            Long id = cursor.getLong(idIdx);
            photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
            Uri displayPhotoUri = Uri.withAppendedPath(photoUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
            cursor.close();

            if (displayPhotoUri != null) {
                AssetFileDescriptor fd = null;
                try {
                    // Read-only mode is enough here, and the descriptor is closed only after the
                    // stream has been decoded.
                    fd = context.getContentResolver().openAssetFileDescriptor(displayPhotoUri, "r");
                    InputStream photoDataStream = fd.createInputStream();
                    if (photoDataStream != null) {
                        bitmap = BitmapFactory.decodeStream(photoDataStream);
                    } else {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_empty_image);
                    }
                    fd.close();
                } catch (IOException e) {
                    return null;
                }
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_empty_image);
            }
        } else {
            cursor.close();
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_empty_image);
        }
        return bitmap;
    }

    /**
     * Returns chatItems when it is loaded; when it is null, getAllChat returns that same field, so
     * the caller gets null.
     */
    public ArrayList<ChatItem> getLoadedChatLogs() {
        if (chatItems == null)
            return getAllChat();

        Log.e("chatLogs size", "---"+chatItems.size());

        return chatItems;
    }

    /**
     * Returns the cached contact list and runs the full provider scan only when nothing has been
     * cached yet.
     */
    public ArrayList<StoreContacts> getLoadedContacts() {
        if (allContacts == null)
            return getAllContacts();

        return allContacts;
    }

    /**
     * Returns the display name of the first PhoneLookup match, or null when the number matches no
     * contact.
     */
    public String getName(String number) {
        String result = null;
        Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));

        Cursor cursor = context.getContentResolver().query(lookupUri, new String[]{ContactsContract.Data._ID,
                        ContactsContract.Data.DISPLAY_NAME},
                null,
                null,
                null);

        if (cursor.moveToFirst()) {
            result = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
            cursor.close();
            return result;
        } else {
            cursor.close();
            return result;
        }
    }

    /**
     * An empty list counts as not loaded, so with an empty chat history every call reads the
     * database again.
     */
    public ArrayList<String> getRosterContacts() {
        if (rosterContacts == null || rosterContacts.size() == 0)
            return getAllRoaserContacts();

        return rosterContacts;
    }

    /**
     * Reloads the roster from the chat history database, discarding the current list, including
     * numbers added through addRoaserContact.
     */
    public void updateRosterContacts() {
        getAllRoaserContacts();
    }
}
