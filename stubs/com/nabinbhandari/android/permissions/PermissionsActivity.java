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
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the system for one permission and hands the answer to the waiting handler.
 */
public class PermissionsActivity extends Activity {

    static final String EXTRA_PERMISSION = "permission";
    static final String EXTRA_ID = "id";
    private static final int REQUEST_CODE = 6739;

    /**
     * The handlers of the requests in progress by request id; an Intent cannot carry them.
     */
    static final Map<Integer, PermissionHandler> pending = new HashMap<>();
    static int nextId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this,
                new String[]{getIntent().getStringExtra(EXTRA_PERMISSION)}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHandler handler = pending.remove(getIntent().getIntExtra(EXTRA_ID, -1));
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
