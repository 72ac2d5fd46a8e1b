package com.dalvorio.app.account;

import android.support.v7.app.AppCompatActivity;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class BalanceTransfer extends AppCompatActivity {
}
