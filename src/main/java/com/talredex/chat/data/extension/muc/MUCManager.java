package com.talredex.chat.data.extension.muc;

import com.dalvorio.app.service.XabberService;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

import org.jivesoftware.smackx.muc.MultiUserChatManager;

/**
 * Group chat (XEP-0045) questions, answered from the rooms the account's connection has joined.
 */
public class MUCManager {
    private static final MUCManager instance = new MUCManager();

    public static MUCManager getInstance() {
        return instance;
    }

    /**
     * True when the user is an occupant (room@service/nick) of a room the account has joined.
     */
    public boolean isMucPrivateChat(AccountJid account, UserJid user) {
        XabberService service = XabberService.getInstance();
        if (service == null || service.getConnection() == null || !account.equals(service.getAccount())
                || !user.getJid().hasResource())
            return false;
        return MultiUserChatManager.getInstanceFor(service.getConnection()).getJoinedRooms()
                .contains(user.getJid().asEntityBareJidIfPossible());
    }
}
