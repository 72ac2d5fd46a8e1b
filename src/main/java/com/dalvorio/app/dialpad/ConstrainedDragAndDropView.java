package com.dalvorio.app.dialpad;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame with a drag handle that follows the finger without leaving the frame. Released with
 * its centre over a drop target, the handle reports that target's index (targets count from 0 in
 * the order they were added) to the drop listener; released elsewhere it springs back.
 */
public class ConstrainedDragAndDropView extends FrameLayout {

    public interface DropListener {
        void onDrop(int targetIndex, View dragged);
    }

    private final List<View> dropTargets = new ArrayList<>();
    private View dragHandle;
    private DropListener dropListener;
    private boolean dragging;
    private float grabX;
    private float grabY;

    public ConstrainedDragAndDropView(Context context) {
        super(context);
    }

    public ConstrainedDragAndDropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view to drag: a direct child of this frame.
     */
    public void setDragHandle(View view) {
        dragHandle = view;
    }

    public void addDropTarget(View view) {
        dropTargets.add(view);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    /**
     * A touch that starts on the handle belongs to this frame, not to the child under it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && onHandle(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = onHandle(event);
                if (dragging) {
                    grabX = event.getX() - dragHandle.getTranslationX();
                    grabY = event.getY() - dragHandle.getTranslationY();
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The handle's left edge stays between 0 and width - handle width, likewise for top.
                    dragHandle.setTranslationX(Math.max(-dragHandle.getLeft(),
                            Math.min(getWidth() - dragHandle.getRight(), event.getX() - grabX)));
                    dragHandle.setTranslationY(Math.max(-dragHandle.getTop(),
                            Math.min(getHeight() - dragHandle.getBottom(), event.getY() - grabY)));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    drop(event.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return dragging;
        }
    }

    private boolean onHandle(MotionEvent event) {
        if (dragHandle == null) {
            return false;
        }
        Rect bounds = new Rect();
        dragHandle.getHitRect(bounds);
        return bounds.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * Reports the target under the handle's centre, if released over one; otherwise springs back.
     */
    private void drop(boolean released) {
        int centreX = (int) (dragHandle.getLeft() + dragHandle.getTranslationX() + dragHandle.getWidth() / 2f);
        int centreY = (int) (dragHandle.getTop() + dragHandle.getTranslationY() + dragHandle.getHeight() / 2f);
        Rect bounds = new Rect();
        for (int i = 0; released && i < dropTargets.size(); i++) {
            View target = dropTargets.get(i);
            target.getDrawingRect(bounds);
            offsetDescendantRectToMyCoords(target, bounds);
            if (bounds.contains(centreX, centreY)) {
                if (dropListener != null) {
                    dropListener.onDrop(i, dragHandle);
                }
                return;
            }
        }
        dragHandle.animate().translationX(0).translationY(0).setDuration(200).start();
    }
}
