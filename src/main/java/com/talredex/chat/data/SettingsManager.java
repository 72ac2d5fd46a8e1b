package com.talredex.chat.data;

import android.preference.PreferenceManager;

import com.dalvorio.app.main.Application;

/**
 * The chat layer's user preferences.
 */
public class SettingsManager {

    /**
     * Whether contact rows show avatars; on unless the user turned it off.
     */
    public static boolean contactsShowAvatars() {
        return PreferenceManager.getDefaultSharedPreferences(Application.getInstance())
                .getBoolean("contacts_show_avatars", true);
    }
}
