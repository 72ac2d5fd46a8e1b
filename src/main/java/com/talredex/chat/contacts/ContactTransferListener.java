/*
 * Callback, extending BaseUIListener, that hands a list of StoreContacts to the UI through
 * updateView.
 */
package com.talredex.chat.contacts;

import com.dalvorio.app.contacts.utils.StoreContacts;
import com.talredex.chat.data.BaseUIListener;

import java.util.ArrayList;

public interface ContactTransferListener extends BaseUIListener{
	void updateView(ArrayList<StoreContacts> al_contacts);

}
