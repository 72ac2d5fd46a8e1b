/*
 * Chooses the avatar for one of the user's accounts: ChatProfile's photo when the account is
 * ChatProfile's chat account and a photo is set, else the ic_empty_image drawable. One instance is
 * shared through getInstance.
 */
package com.talredex.chat.data.extension.avatar;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.dalvorio.app.R;
import com.dalvorio.app.main.Application;
import com.talredex.chat.ChatProfile;
import com.talredex.chat.data.entity.AccountJid;

/**
 * Avatars of the user's own accounts.
 */
public class AvatarManager {
    private static final AvatarManager instance = new AvatarManager();

    public static AvatarManager getInstance() {
        return instance;
    }

    /**
     * The profile photo of the chat account, else the empty image.
     */
    public Drawable getAccountAvatar(AccountJid account) {
        ChatProfile profile = ChatProfile.getInstance();
        // Both conditions must hold; any other account, or a missing photo, falls through to the
        // empty image.
        if (account.equals(profile.getChatAccount()) && profile.getUserPhoto() != null)
            return profile.getUserPhoto();
        return ContextCompat.getDrawable(Application.getInstance(), R.drawable.ic_empty_image);
    }
}
