/*
 * Reads phone contacts from the device contacts provider in two ways. getAllContacts makes one
 * query over all phone rows, sorted by name, keeps only each number in a StoreContacts, and logs
 * the elapsed time and row count. getContacts walks every contact; for each one with a phone
 * number it queries that contact's phone rows, decodes the contact photo once, and emits one
 * ContactModel per number that shares that photo and photo URI.
 */
package com.talredex.chat.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.util.Log;

import com.dalvorio.app.contacts.utils.StoreContacts;

import java.io.InputStream;
import java.util.ArrayList;

public class ContactModel {

	public String name, mobileNumber, id;

	public Bitmap photo;

	public Uri photoURI;

	public ArrayList<StoreContacts> getAllContacts(Context mContext) {
		// Used only for the timing figure written to the log at the end.
		long startTime = SystemClock.uptimeMillis();
		ArrayList<StoreContacts> al_contacts = new ArrayList<>();   

		int numRows = 0;
		Cursor cursor = mContext.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.NUMBER, Phone.DISPLAY_NAME,
						Contacts._ID, Contacts._ID,
						Contacts.LOOKUP_KEY,
						Contacts.PHOTO_THUMBNAIL_URI,
						Contacts.PHOTO_URI },
				Contacts.HAS_PHONE_NUMBER, null,
				Phone.DISPLAY_NAME + " ASC");
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// Counts rows read, so at the end it equals the number of entries in al_contacts;
				// a contact with two numbers adds two entries.
				numRows++;
				String phoneNumber = cursor
						.getString(cursor
								.getColumnIndex(Phone.NUMBER));
				StoreContacts storeContacts= new StoreContacts();
				storeContacts.setContactNumber(phoneNumber);
				al_contacts.add(storeContacts);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		long totalTime = SystemClock.uptimeMillis() - startTime;
		Log.e("END", "TimeForContacts " + totalTime
				+ " ms"+ "--total contacts fetched----" + numRows);
		return al_contacts;
	}

	public ArrayList<ContactModel> getContacts(Context context) {

		ArrayList<ContactModel> listContacts = new ArrayList<>();

		String phoneNumber, name, id;
		Bitmap photo;
		ContentResolver cr = context.getContentResolver();
		Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
				null, null, null);

		// An empty contacts table skips the loop and returns an empty list.
		if (cur.getCount() > 0) {
			while (cur.moveToNext()) {
				id = cur.getString(cur
						.getColumnIndex(ContactsContract.Contacts._ID));

				// Contacts without a phone number are skipped without running the per-contact
				// phone query.
				if (cur.getInt(cur
						.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {

					// Phone rows are matched by CONTACT_ID, so this runs one extra query for each
					// contact that has a number.
					Cursor pCur = cr
							.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
									null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID
											+ " = ?", new String[] { id }, null);

					InputStream input = ContactsContract.Contacts
							.openContactPhotoInputStream(
									context.getContentResolver(),
									ContentUris.withAppendedId(
											ContactsContract.Contacts.CONTENT_URI,
											Long.valueOf(id)));
					// Content URI of the contact's photo directory, built whether or not the
					// contact has a photo.
					Uri my_contact_Uri = Uri
							.withAppendedPath(
									ContentUris
											.withAppendedId(
													ContactsContract.Contacts.CONTENT_URI,
													Long.valueOf(id)),
									Contacts.Photo.CONTENT_DIRECTORY);

					// photo is reused across loop iterations, so the else branch resets it to
					// null; without it a contact with no photo would inherit the previous
					// contact's Bitmap.
					if (input != null)
						photo = BitmapFactory.decodeStream(input);
					else {
						photo = null;
					}

					// Each phone row becomes its own ContactModel repeating id, name, photo and
					// URI: a contact with numbers A and B yields two entries sharing one Bitmap.
					while (pCur.moveToNext()) {
						ContactModel cont = new ContactModel();

						cont.id = id;

						// The name comes from the outer contacts cursor, not from the phone row.
						name = cur.getString(cur
								.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

						cont.name = name;

						phoneNumber = pCur
								.getString(pCur
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						cont.mobileNumber = phoneNumber;
						cont.photo = photo;
						cont.photoURI = my_contact_Uri;
						listContacts.add(cont);

					}
					pCur.close();
				}
			}

		}
		cur.close();
		return listContacts;
	}

}
