package com.dalvorio.app.dialpad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class ConstrainedDragAndDropView extends FrameLayout {
    public interface DropListener { void onDrop(int targetIndex, View dragged); }
    public ConstrainedDragAndDropView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setDragHandle(View view) { }
    public void addDropTarget(View view) { }
    public void setDropListener(DropListener listener) { }
}
