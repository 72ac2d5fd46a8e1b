package com.dalvorio.app.dialpad;

import android.support.v4.app.Fragment;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class DialpadFragment extends Fragment {
}
