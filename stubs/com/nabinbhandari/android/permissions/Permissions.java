/*
 * Stand-in for the permissions library's Permissions (com.nabinbhandari.android:permissions),
 * which no registry serves. Written for this project from its callers.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Runs the handler at once when the permission is granted; otherwise asks the user through
 * PermissionsActivity, which then calls the handler.
 */
public class Permissions {

    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
            return;
        }
        int id = PermissionsActivity.nextId++;
        PermissionsActivity.pending.put(id, handler);
        Intent intent = new Intent(context, PermissionsActivity.class)
                .putExtra(PermissionsActivity.EXTRA_PERMISSION, permission)
                .putExtra(PermissionsActivity.EXTRA_ID, id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
