package com.dalvorio.app.main.utils;

/**
 * The API's request cipher: each character is XOR-ed with the key's character at the same
 * position, the key repeating. The same call encrypts and decrypts.
 */
public class Encryption {

    public static String EncryptOrDecrypt(String text, String key) {
        if (key == null || key.isEmpty())
            return text;
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            result.append((char) (text.charAt(i) ^ key.charAt(i % key.length())));
        }
        return result.toString();
    }
}
