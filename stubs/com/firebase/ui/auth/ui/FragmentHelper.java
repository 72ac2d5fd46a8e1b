/*
 * Stand-in for firebase-ui-auth's FragmentHelper (com.firebaseui:firebase-ui-auth), which the
 * registries here do not serve. Written for this project from DialogBase, its only caller.
 */
package com.firebase.ui.auth.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

/**
 * Helps a fragment close its dialog and its host activity.
 */
public class FragmentHelper {

    private final Fragment fragment;

    public FragmentHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Dismisses the fragment's dialog if it is still shown.
     */
    public void dismissDialog() {
        if (fragment instanceof DialogFragment) {
            Dialog dialog = ((DialogFragment) fragment).getDialog();
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        }
    }

    /**
     * Sets the host activity's result and finishes it.
     */
    public void finish(int resultCode, Intent data) {
        Activity activity = fragment.getActivity();
        if (activity == null)
            return;
        activity.setResult(resultCode, data);
        activity.finish();
    }
}
