/*
 * Fills a chat title bar view from an AbstractContact. It sets the displayed name, the avatar, the
 * presence icon and a status line, then wires two click handlers. The status line shows the live
 * chat state from ChatStateManager (composing or paused) in place of the contact's own status
 * text. Tapping the call icon builds a SIP URI from the contact's JID and hands it to SipProfile
 * to place the call. Tapping the avatar looks the contact up through ContactUtils and opens
 * ContactDetailsFragment for a result. updateTitle calls setStatus itself, so a caller needs only
 * updateTitle.
 */
package com.dalvorio.app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvorio.app.R;
import com.dalvorio.app.contacts.fragment.ContactDetailsFragment;
import com.dalvorio.app.contacts.utils.ContactUtils;
import com.dalvorio.app.contacts.utils.StoreContacts;
import com.dalvorio.app.main.utils.KeyboardControl;
import com.dalvorio.app.main.utils.ZemSettings;
import com.dalvorio.app.sipcore.engine.SipProfile;
import com.talredex.chat.data.extension.avatar.AvatarManager;
import com.talredex.chat.data.extension.cs.ChatStateManager;
import com.talredex.chat.data.roster.AbstractContact;

import org.jivesoftware.smackx.chatstates.ChatState;

public class ContactTitleInflater {

    // status level 6 is the offline status
    private static boolean isContactOffline(int statusLevel) {
        return statusLevel == 6;
    }

    private static void setStatus(Context context, View view, AbstractContact abstractContact) {
        // update status icon
        ImageView statusView = (ImageView) view.findViewById(R.id.status_icon);

        int level = abstractContact.getStatusMode().getStatusLevel();

        // An offline contact gets no icon at all; any other level goes to setImageLevel, which
        // picks the matching drawable when the icon is a level-list.
        if (isContactOffline(level)) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageLevel(level);
        }

        // update status text
        TextView statusTextView = (TextView) view.findViewById(R.id.status_text);
        ChatState chatState = ChatStateManager.getInstance().getChatState(abstractContact.getAccount(), abstractContact.getUser());
        String statusText;
        // Composing or paused replace the contact's status text whenever ChatStateManager reports
        // them for this account and user.
        if (chatState == ChatState.composing) {
            statusText = context.getString(R.string.chat_state_composing);
        } else if (chatState == ChatState.paused) {
            statusText = context.getString(R.string.chat_state_paused);
        } else {
            statusText = abstractContact.getStatusText().trim();
            // A blank or whitespace-only status text falls back to the localized name of the
            // status mode, so the line shows the mode name instead of nothing.
            if (statusText.isEmpty()) {
                statusText = context.getString(abstractContact.getStatusMode().getStringID());
            }
        }
        statusTextView.setText(statusText);
    }

    public static void updateTitle(View view, final Activity activity, final AbstractContact abstractContact) {
        TextView name = (TextView) view.findViewById(R.id.name);
        ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
        ImageView callBtn = (ImageView)view.findViewById(R.id.call_icon);

        String contactName = abstractContact.getName();
        // A leading lowercase 'z' is stripped from the display name, so "zAlice" is shown as
        // "Alice"; other names pass through unchanged.
        if(contactName.charAt(0) == 'z')
        {
            contactName = contactName.substring(1,contactName.length());
        }
         name.setText(contactName);

        // When the contact's bare JID equals the account's own bare JID (a chat with oneself), the
        // account avatar is used instead of the contact avatar.
        Drawable avatarDrawable = abstractContact.getUser().getJid().asBareJid().equals(abstractContact.getAccount().getFullJid().asBareJid())
                ? AvatarManager.getInstance().getAccountAvatar(abstractContact.getAccount())
                : abstractContact.getAvatar();
        avatar.setImageDrawable(avatarDrawable);
        setStatus(activity, view, abstractContact);


        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ZemSettings zSettings = new ZemSettings(activity);

                String myAccount = zSettings.get_SipIp();
                if(abstractContact.getStatusMode().isOnline()) {
                    myAccount = "sip:" + abstractContact.getUser().toString().split("@")[0] + "@" + zSettings.get_SipIp();
                }
                else{
                    myAccount = "sip:" + abstractContact.getUser().toString().split("@")[0] + "@" + zSettings.get_SipIp();
                }
                SipProfile.getInstance().makeCall(myAccount, activity);

            }
        });

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The lookup key is the JID's local part, the same value used for the SIP call.
                StoreContacts contact =  ContactUtils.getInstance(activity).getContactInfo(abstractContact.getUser().toString().split("@")[0]);
                KeyboardControl.hideKeyboard(activity,v);
                Intent I = new Intent(activity, ContactDetailsFragment.class);
                I.putExtra("contactDetailKey",contact);
                // The result comes back to the activity's onActivityResult under request code 777.
                activity.startActivityForResult(I,777);
            }
        });
    }

}
