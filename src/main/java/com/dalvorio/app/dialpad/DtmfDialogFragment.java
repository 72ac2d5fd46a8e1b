package com.dalvorio.app.dialpad;

import android.support.v4.app.DialogFragment;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class DtmfDialogFragment extends DialogFragment {
    public static DtmfDialogFragment newInstance(int callId) { return new DtmfDialogFragment(); }
}
