/*
 * Stand-in for the permissions library's transparent request activity
 * (com.nabinbhandari.android:permissions), which no registry serves. Written for this project.
 */
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

/**
 * Asks the system for one permission and hands the answer to the waiting handler.
 */
public class PermissionsActivity extends Activity {

    static final String EXTRA_PERMISSION = "permission";
    private static final int REQUEST_CODE = 6739;

    /**
     * The handler of the request in progress; an Intent cannot carry it.
     */
    static PermissionHandler pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this,
                new String[]{getIntent().getStringExtra(EXTRA_PERMISSION)}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHandler handler = pending;
        pending = null;
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED)
                denied.add(permissions[i]);
        }
        if (handler != null) {
            if (denied.isEmpty())
                handler.onGranted();
            else
                handler.onDenied(getApplicationContext(), denied);
        }
        finish();
    }
}
