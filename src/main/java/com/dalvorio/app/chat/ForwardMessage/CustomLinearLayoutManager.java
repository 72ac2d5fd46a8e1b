/*
 * LinearLayoutManager whose smoothScrollToPosition uses a scroller with a fixed speed of 100 ms
 * per inch of screen, while the scroll direction still comes from the base manager's
 * computeScrollVectorForPosition.
 */
package com.dalvorio.app.chat.ForwardMessage;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {

        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {


            private static final float MILLISECONDS_PER_INCH = 100f;

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Gives milliseconds per pixel: on a 480 dpi screen 100 / 480 is about 0.21 ms, so
                // a 1000 px scroll takes roughly 208 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return CustomLinearLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }
        };

        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
