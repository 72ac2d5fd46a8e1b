package com.talredex.chat.data.extension.file;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Tells shared files from plain text messages.
 */
public class FileManager {

    /**
     * True when the whole text is one http(s) URL whose path ends in a file name with an
     * extension, e.g. "https://host/upload/photo.jpg".
     */
    public static boolean isFileURL(String text) {
        if (text == null || text.trim().isEmpty() || text.trim().contains(" "))
            return false;
        try {
            URL url = new URL(text.trim());
            String path = url.getPath();
            boolean web = url.getProtocol().equals("http") || url.getProtocol().equals("https");
            return web && path.lastIndexOf('.') > path.lastIndexOf('/');
        } catch (MalformedURLException e) {
            return false;
        }
    }
}
