package com.talredex.chat.data.account;

import com.dalvorio.app.R;

/**
 * Presence of a contact, from the most to the least available. The ordinal is the status level:
 * unavailable, level 6, is offline.
 */
public enum StatusMode {
    chat,
    available,
    away,
    xa,
    dnd,
    invisible,
    unavailable;

    public int getStatusLevel() {
        return ordinal();
    }

    public int getStringID() {
        switch (this) {
            case chat:
                return R.string.status_chat;
            case available:
                return R.string.status_available;
            case away:
                return R.string.status_away;
            case xa:
                return R.string.status_xa;
            case dnd:
                return R.string.status_dnd;
            case invisible:
                return R.string.status_invisible;
            default:
                return R.string.status_unavailable;
        }
    }

    public boolean isOnline() {
        return this != unavailable;
    }
}
