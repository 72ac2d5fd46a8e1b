/*
 * Looks up a phone number in the device contacts and returns the contact's display name and photo
 * reference as a ContactInfo. Two queries run against the same phone-lookup URI: the first reads
 * the name and the second the photo column. Any exception yields null instead of a partly filled
 * result.
 */
package com.talredex.chat.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

public class ContactDetails {

	public ContactInfo getContactNameAndPhotoByNumber(Context applicationContext, String number) {
		try {
			ContactInfo con = new ContactInfo();
			Uri contactUriAsPhoneNumberUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
					Uri.encode(number));
			Cursor cursor = applicationContext.getContentResolver().query(contactUriAsPhoneNumberUri,
					new String[] { ContactsContract.Data.DISPLAY_NAME }, null, null, null);

			// With no matching contact the name is left unset, so it stays null.
			if (cursor.moveToFirst()) {
				con.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)));
			}
			cursor.close();

			// PHOTO_THUMBNAIL_URI exists only from Honeycomb (API 11) onward; older releases
			// request _ID in its place.
			boolean photoSorting = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
			String photo_column = (photoSorting) ? ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
					: ContactsContract.Contacts._ID;
			final String[] fields = new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY,
					photo_column };

			final Cursor photoCursor = applicationContext.getContentResolver()
					.query(contactUriAsPhoneNumberUri, fields, null, null, null);

			// only the first matching row is read
			if (null != photoCursor && photoCursor.moveToNext()) {
				final long id = photoCursor.getLong(0);
				final String lookupKey = photoCursor.getString(1);
				// On older releases column 0 (_ID) is read, so the stored image value is a contact
				// id string, not a URI.
				final String photo_uri = photoSorting ? photoCursor.getString(2) : photoCursor.getString(0);

				con.setImageUri(photo_uri);
			}
			photoCursor.close();
			return con;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
