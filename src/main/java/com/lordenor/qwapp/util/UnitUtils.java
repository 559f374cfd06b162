/*
 * Converts dp to whole pixels with the display density, rounding half up. For example, 3dp at
 * density 1.5 gives 4.5 + 0.5 = 5.
 */
package com.lordenor.qwapp.util;

import android.content.Context;

public class UnitUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
