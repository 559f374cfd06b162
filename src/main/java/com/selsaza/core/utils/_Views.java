/*
 * Returns the screen width in raw pixels from the display metrics of the context's resources.
 */
package com.selsaza.core.utils;

import android.content.Context;

public class _Views {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
