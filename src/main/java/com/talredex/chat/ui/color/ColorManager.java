package com.talredex.chat.ui.color;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class ColorManager {
    private static final ColorManager instance = new ColorManager();
    public static ColorManager getInstance() { return instance; }
    public int getColorMucPrivateChatText() { return 0; }
    public int getActiveChatTextColor() { return 0; }
    public int getColorMain() { return 0; }
    public int getActiveChatSeparatorColor() { return 0; }
    public int getContactSeparatorColor() { return 0; }
}
