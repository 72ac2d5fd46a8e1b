/*
 * Dialog fragment base that builds a FragmentHelper in onCreate and routes finish results and the
 * dismissal on destroy through it; mHelper stays null until onCreate has run, so finish must not
 * be called before that.
 */
package com.firebase.ui.auth.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.app.DialogFragment;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DialogBase extends DialogFragment {

    protected FragmentHelper mHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new FragmentHelper(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHelper.dismissDialog();
    }

    public void finish(final int responseCode, final Intent data) {
        mHelper.finish(responseCode, data);
    }

}
