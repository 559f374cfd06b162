package com.selsaza.core.utils;

import android.content.Context;

/**
 * View/屏幕工具
 */
public class _Views {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
