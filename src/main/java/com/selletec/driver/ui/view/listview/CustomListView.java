/*
 * Makes a ListView report the height of all its rows: onMeasure keeps the width spec as given and
 * swaps the height spec for an AT_MOST one far larger than any real list.
 */
package com.selletec.driver.ui.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that is as tall as all its rows, so it can sit inside a scrolling parent and show
 * every row instead of a one-row window.
 */
public class CustomListView extends ListView {

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can carry, in AT_MOST mode, lets the list measure all rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The parent's own height spec is never used, so even an exact height set in the layout is
        // overridden.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
