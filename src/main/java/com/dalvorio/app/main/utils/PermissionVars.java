/*
 * Holds two distinct int constants, 1 and 2, shared app-wide.
 */
package com.dalvorio.app.main.utils;

public class PermissionVars {
    public final static int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    public final static int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 2;
}
