/*
 * Stand-in for the permissions library's PermissionHandler (com.nabinbhandari.android:permissions),
 * which no registry serves. Written for this project from its callers.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Told whether a permission that Permissions.check asked for was granted.
 */
public abstract class PermissionHandler {

    public abstract void onGranted();

    /**
     * By default the user is told which permissions were refused.
     */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Toast.makeText(context, "Permission denied: " + deniedPermissions, Toast.LENGTH_SHORT).show();
    }
}
