/*
 * Process-wide holder for the current chat user's photo, name and account, reached through a
 * lazily created singleton. Every caller shares one mutable instance, and the phone number is
 * derived from the account's text form.
 */
package com.talredex.chat;

import android.graphics.drawable.Drawable;

import com.talredex.chat.data.entity.AccountJid;

public class ChatProfile {

    private static ChatProfile instance;
    public static ChatProfile getInstance(){
        if (instance == null) instance = new ChatProfile();
        return instance;
    }

    private Drawable userPhoto = null;
    private String userName = "";
    private AccountJid chatAccount = null;

    public Drawable getUserPhoto() {
        return userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public AccountJid getChatAccount() {
        return chatAccount;
    }

    public String getPhoneNumber(){
        if (chatAccount == null) return "";
        // Keeps the text before the first "@": an account printing as "5551234@host" gives
        // "5551234", while a string with no "@" is returned whole.
        return chatAccount.toString().split("@")[0];
    }

    public void setUserPhoto(Drawable userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setChatAccount(AccountJid chatAccount) {
        this.chatAccount = chatAccount;
    }
}
