/*
 * A ViewPager whose swiping is switched on and off by a static flag; while the flag is off, both
 * touch handlers return false without passing the event to the pager.
 */
package com.dalvorio.app.main.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SplViewPager extends ViewPager{

	public static boolean isEnabled;
	 
    public SplViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
 
        // The flag is static, so constructing any pager turns paging back on for every instance.
        isEnabled = true;
    }
 
    public static void setPageingEnabled(boolean enabled){
 
        isEnabled = enabled;
    }
 
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	
        return isEnabled ? super.onInterceptTouchEvent(event) : false;
    }
 
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	
        return isEnabled ? super.onTouchEvent(event) : false;
    }

}
