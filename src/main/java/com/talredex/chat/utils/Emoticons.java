package com.talredex.chat.utils;

import android.content.Context;
import android.widget.TextView;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class Emoticons {
    public static CharSequence getSmiledText(Context context, CharSequence text, TextView textView) { return text; }
}
