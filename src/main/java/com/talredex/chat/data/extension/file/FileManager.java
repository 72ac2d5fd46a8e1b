package com.talredex.chat.data.extension.file;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class FileManager {
    public static boolean isFileURL(String text) { return false; }
}
