/*
 * Declares a single no-argument onChange callback for implementing adapters.
 */
package com.dalvorio.app.chat;

public interface UpdatableAdapter {
    void onChange();
}
