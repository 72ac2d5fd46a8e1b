package com.dalvorio.app.main.activity;

import android.support.v7.app.AppCompatActivity;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class WelcomeActivity extends AppCompatActivity {
    public static String encKey = "";
}
