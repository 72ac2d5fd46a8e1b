/*
 * Resolves the chat list colours from colour resources with the application context on every call;
 * nothing is cached, so each value follows the resources in effect at that moment.
 */
package com.talredex.chat.ui.color;

import android.support.v4.content.ContextCompat;

import com.dalvorio.app.R;
import com.dalvorio.app.main.Application;

/**
 * The colours of chat list rows, from the colour resources.
 */
public class ColorManager {
    private static final ColorManager instance = new ColorManager();

    public static ColorManager getInstance() {
        return instance;
    }

    /**
     * All getters go through here, so they need Application.getInstance() to be set before they
     * are called.
     */
    private static int color(int id) {
        return ContextCompat.getColor(Application.getInstance(), id);
    }

    public int getColorMucPrivateChatText() {
        return color(R.color.chat_muc_private_text);
    }

    public int getActiveChatTextColor() {
        return color(R.color.chat_active_text);
    }

    public int getColorMain() {
        return color(R.color.chat_main_text);
    }

    public int getActiveChatSeparatorColor() {
        return color(R.color.chat_active_separator);
    }

    public int getContactSeparatorColor() {
        return color(R.color.chat_contact_separator);
    }
}
