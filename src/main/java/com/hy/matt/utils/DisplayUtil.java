/*
 * Converts dp to pixels and rounds: at density 3.0, 1.5dp gives 4.5 + 0.5 = 5 px.
 */
package com.hy.matt.utils;

import android.content.Context;

public class DisplayUtil {

    //dp转px，四舍五入
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
