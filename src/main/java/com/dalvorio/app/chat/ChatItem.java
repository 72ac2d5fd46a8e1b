/*
 * Holds the display data for one chat row: avatar, name, status and status text, account and user
 * JIDs, time text, lastdigits, a selection flag and an id. Each value has a getter and a setter,
 * and most fields are also public, so callers can read or write them directly and bypass the
 * setters.
 */
package com.dalvorio.app.chat;

import android.graphics.drawable.Drawable;

import com.talredex.chat.data.account.StatusMode;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

public class ChatItem {

    public Drawable avater;

    public String name;


    public String statusText;

    public AccountJid account;

    public UserJid userjid;
    public StatusMode status;

    /**
     * Kept as ready-made text; nothing here parses or formats it.
     */
    public String time;
    public String lastdigits;
    /**
     * Private, unlike the display fields, so it changes only through setSelected.
     */
    private boolean isSelected;
    /**
     * Package-private; outside this package it is reached only through getId and setId.
     */
    int itemId;

    public AccountJid getAccount() {
        return account;
    }

    public Drawable getAvater() {
        return avater;
    }

    public int getId() {
        return itemId;
    }

    public String getLastdigits() {
        return lastdigits;
    }

    public String getName() {
        return name;
    }

    public StatusMode getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTime() {
        return time;
    }

    public UserJid getUserjid() {
        return userjid;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAccount(AccountJid account) {
        this.account = account;
    }

    public void setAvater(Drawable avater) {
        this.avater = avater;
    }

    public void setId(int itemId) {
        this.itemId = itemId;
    }

    public void setLastdigits(String lastdigits) {
        this.lastdigits = lastdigits;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(StatusMode status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserjid(UserJid userjid) {
        this.userjid = userjid;
    }
}
