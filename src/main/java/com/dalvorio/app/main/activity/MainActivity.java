package com.dalvorio.app.main.activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class MainActivity extends AppCompatActivity {
    public void setBottomNavigationPosition(int position) { }
    public void setActionBarTitle(String title) { }
    public static void showFullScreenAd(Context context) { }
}
