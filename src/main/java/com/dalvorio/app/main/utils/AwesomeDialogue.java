package com.dalvorio.app.main.utils;

import android.content.Context;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class AwesomeDialogue {
    public interface OnPositiveDialogListener { void onPositiveButtonListener(); }
    public AwesomeDialogue(Context context) { }
    public void setTitleText(String text) { }
    public void setDescription(String text) { }
    public void setPositiveButtonText(String text) { }
    public void show() { }
    public void showNegativeButton(boolean show) { }
    public void setOnPositiveButtonListener(OnPositiveDialogListener listener) { }
}
