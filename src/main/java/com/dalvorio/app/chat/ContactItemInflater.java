/*
 * Fills one contact row from an AbstractContact. It sets the avatar according to the settings, the
 * display name and its color, a preview of the last message with emoticons, the presence color and
 * the click handlers that call the contact or open its chat. Name color and preview come from the
 * MessageManager, MUCManager and ColorManager singletons, so the same contact can look different
 * as chats become active or gain messages.
 */
package com.dalvorio.app.chat;

import android.app.Activity;
import android.view.View;

import com.dalvorio.app.R;
import com.dalvorio.app.main.utils.ZemSettings;
import com.dalvorio.app.sipcore.engine.SipProfile;
import com.talredex.chat.data.SettingsManager;
import com.talredex.chat.data.account.StatusMode;
import com.talredex.chat.data.database.messagerealm.MessageItem;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;
import com.talredex.chat.data.extension.muc.MUCManager;
import com.talredex.chat.data.message.MessageManager;
import com.talredex.chat.data.roster.AbstractContact;
import com.talredex.chat.ui.color.ColorManager;
import com.talredex.chat.utils.Emoticons;

import java.io.File;

public class ContactItemInflater {
    final Activity activity;

    public ContactItemInflater(Activity activity) {
        this.activity = activity;
    }

    public void setUpContactView(final ContactListItemViewHolder viewHolder,
                                 final AbstractContact contact) {
        viewHolder.accountColorIndicator.setVisibility(View.VISIBLE);

        if (SettingsManager.contactsShowAvatars()) {
            viewHolder.avatar.setVisibility(View.VISIBLE);
            viewHolder.avatar.setImageDrawable(contact.getAvatarForContactList());
        } else {
            viewHolder.avatar.setVisibility(View.GONE);
        }

        // A leading 'z' is stripped from the displayed name
        String name_cont = contact.getName();
        // Only a lowercase 'z' in the first position is removed, so "zAnna" shows as "Anna" while
        // "Zoe" stays as it is.
        if (name_cont.charAt(0) == 'z')
            name_cont = name_cont.substring(1, name_cont.length());
        viewHolder.nameView.setText(name_cont);

        MessageManager messageManager = MessageManager.getInstance();
        final AccountJid account = contact.getAccount();
        final UserJid user = contact.getUser();
        final MUCManager mucManager = MUCManager.getInstance();
        // A MUC private chat takes priority over an active chat; any other contact gets the main
        // color.
        if (mucManager.isMucPrivateChat(account, user)) {
            viewHolder.nameView
                    .setTextColor(ColorManager.getInstance().getColorMucPrivateChatText());
        } else if (messageManager.hasActiveChat(account, user)) {
            viewHolder.nameView
                    .setTextColor(ColorManager.getInstance().getActiveChatTextColor());
        } else {
            viewHolder.nameView.setTextColor(ColorManager.getInstance().getColorMain());
        }

        String lastMessage;
        String filename;
        final MessageItem messageItem =
                messageManager.getOrCreateChat(account, user).getLastMessage();
        // Default separator color; the file branch below does not change it, so file messages keep
        // the active chat color.
        viewHolder.separator
                .setBackgroundColor(ColorManager.getInstance().getActiveChatSeparatorColor());
        // With no messages, the contact's own status text is shown and the separator uses the
        // contact color.
        if (messageItem == null) {
            lastMessage = contact.getStatusText().trim();
            viewHolder.separator
                    .setBackgroundColor(ColorManager.getInstance().getContactSeparatorColor());
        } else if (messageItem.getFilePath() != null) {
            // Only the file name is shown, so a path ending in "/media/photo.jpg" previews as
            // "photo.jpg".
            filename = new File(messageItem.getFilePath()).getName();
            lastMessage = filename;
        } else {
            lastMessage = messageItem.getText().trim();
            viewHolder.separator
                    .setBackgroundColor(ColorManager.getInstance().getActiveChatSeparatorColor());
        }

        // An empty preview, whether a blank status or blank message text, is replaced with the
        // greeting text.
        if (lastMessage.isEmpty()) {

            viewHolder.secondLine.setVisibility(View.VISIBLE);
            viewHolder.secondLine.setText(Emoticons
                    .getSmiledText(activity, "Say Hello!!", viewHolder.secondLine));
        } else {

            viewHolder.secondLine.setVisibility(View.VISIBLE);
            viewHolder.secondLine.setText((Emoticons
                    .getSmiledText(activity, lastMessage, viewHolder.secondLine)));

        }

        final StatusMode status = contact.getStatusMode();
        // These five modes count as reachable and get green; any other mode gets red.
        if (status == StatusMode.available || status == StatusMode.away || status == StatusMode.chat || status == StatusMode.dnd || status == StatusMode.xa) {
            viewHolder.accountColorIndicator.setBackgroundColor(activity.getResources().getColor(R.color.green_400));
        } else {
            viewHolder.accountColorIndicator.setBackgroundColor(activity.getResources().getColor(R.color.red_400));
        }

        // The call mode follows the status read while binding, not the status at click time.
        viewHolder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZemSettings settings = new ZemSettings(activity);
                String selected="";
                settings.get_SipIp();
                if(status.isOnline()) {
                    // Only the JID part before "@" is passed, so "bob@host" calls "bob" with no
                    // "sip:" prefix or host added.
                    selected = contact.getUser().toString().split("@")[0];
                    SipProfile.getInstance().makeCall(selected, activity);
                }else{
                    selected = contact.getUser().toString().split("@")[0];
                    SipProfile.getInstance().makeCallWithPush(selected, activity);
                }


            }
        });
        // Opens the chat with this contact; any failure to build or start the intent is printed
        // and the click does nothing.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    activity.startActivity(ChatActivity.createSpecificChatIntent(activity, contact.getAccount(), contact.getUser()));


                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }

        });



    }

}
