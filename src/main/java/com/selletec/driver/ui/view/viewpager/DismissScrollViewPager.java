/*
 * Both touch hooks read the flag on every event, so setDismissScroll takes effect from the next
 * touch.
 */
package com.selletec.driver.ui.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off. With dismissScroll set, touches pass through to the
 * pages and only setCurrentItem changes the page; unset (the default) it swipes as usual.
 */
public class DismissScrollViewPager extends ViewPager {

    private boolean dismissScroll = false;

    public DismissScrollViewPager(Context context) {
        super(context);
    }

    public DismissScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDismissScroll(boolean dismissScroll) {
        this.dismissScroll = dismissScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dismissScroll) {
            // Returning false on every event means the pager never claims a gesture from its
            // pages, however far it moves sideways.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dismissScroll) {
            // Not consuming the event lets it go back up to the parent instead of moving the
            // pager.
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
