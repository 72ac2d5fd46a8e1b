package com.talredex.chat.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * Text smileys shown as emoji.
 */
public class Emoticons {

    /**
     * Each smiley and the emoji code point it becomes; a longer smiley comes before a shorter
     * one it contains.
     */
    private static final Object[][] SMILEYS = {
            {":-)", 0x1F642}, {":)", 0x1F642},
            {":-(", 0x1F641}, {":(", 0x1F641},
            {":-D", 0x1F600}, {":D", 0x1F600},
            {";-)", 0x1F609}, {";)", 0x1F609},
            {":-P", 0x1F61B}, {":P", 0x1F61B},
            {":'(", 0x1F622},
            {":-O", 0x1F62E}, {":O", 0x1F62E},
            {"<3", 0x2764},
    };

    /**
     * The text with every smiley replaced by its emoji, e.g. "hi :)" gives "hi 🙂". The text
     * view is where the text will be shown; emoji need nothing from it.
     */
    public static CharSequence getSmiledText(Context context, CharSequence text, TextView textView) {
        String smiled = text.toString();
        for (Object[] smiley : SMILEYS) {
            smiled = smiled.replace((String) smiley[0], new String(Character.toChars((Integer) smiley[1])));
        }
        return smiled;
    }
}
