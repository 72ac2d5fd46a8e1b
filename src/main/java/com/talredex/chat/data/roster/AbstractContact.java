package com.talredex.chat.data.roster;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dalvorio.app.R;
import com.dalvorio.app.main.Application;
import com.talredex.chat.contacts.ContactDetails;
import com.talredex.chat.contacts.ContactInfo;
import com.talredex.chat.data.account.StatusMode;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

import org.jxmpp.jid.parts.Localpart;

import java.io.InputStream;

/**
 * A chat contact of an account. A contact outside the roster has no name of its own and is
 * offline.
 */
public class AbstractContact {
    protected final AccountJid account;
    protected final UserJid user;

    public AbstractContact(AccountJid account, UserJid user) {
        this.account = account;
        this.user = user;
    }

    public AccountJid getAccount() {
        return account;
    }

    public UserJid getUser() {
        return user;
    }

    /**
     * The local part of the JID ("z251911234567"), or the whole JID when it has none.
     */
    public String getName() {
        Localpart localpart = user.getJid().getLocalpartOrNull();
        return localpart == null ? user.toString() : localpart.toString();
    }

    /**
     * The device contact's name for this phone number, else getName().
     */
    public String getNameFromContacts(String phone) {
        ContactInfo info = new ContactDetails().getContactNameAndPhotoByNumber(Application.getInstance(), phone);
        if (info != null && !TextUtils.isEmpty(info.getName()))
            return info.getName();
        return getName();
    }

    public StatusMode getStatusMode() {
        return StatusMode.unavailable;
    }

    public String getStatusText() {
        return "";
    }

    /**
     * The photo of the device contact whose number is in the JID, else the empty image.
     */
    public Drawable getAvatar() {
        Context context = Application.getInstance();
        String number = getName().replaceAll("[\\D]", "");
        ContactInfo info = number.isEmpty() ? null : new ContactDetails().getContactNameAndPhotoByNumber(context, number);
        if (info != null && !TextUtils.isEmpty(info.getImageUri())) {
            try (InputStream stream = context.getContentResolver().openInputStream(Uri.parse(info.getImageUri()))) {
                Drawable photo = Drawable.createFromStream(stream, info.getImageUri());
                if (photo != null)
                    return photo;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ContextCompat.getDrawable(context, R.drawable.ic_empty_image);
    }

    public Drawable getAvatarForContactList() {
        return getAvatar();
    }
}
