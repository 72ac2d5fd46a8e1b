package com.talredex.chat.data;

/**
 * Marker of the listeners that Application keeps for the UI.
 */
public interface BaseUIListener {
}
