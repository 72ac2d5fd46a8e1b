package com.dalvorio.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class XabberService extends Service {
    private static XabberService instance;
    public static XabberService getInstance() { return instance; }
    public void fetchRoaster() { }
    @Override public IBinder onBind(Intent intent) { return null; }
}
