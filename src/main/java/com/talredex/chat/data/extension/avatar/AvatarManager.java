package com.talredex.chat.data.extension.avatar;

import android.graphics.drawable.Drawable;

import com.talredex.chat.data.entity.AccountJid;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class AvatarManager {
    private static final AvatarManager instance = new AvatarManager();
    public static AvatarManager getInstance() { return instance; }
    public Drawable getAccountAvatar(AccountJid account) { return null; }
}
