/*
 * Logs errors only while DEBUG is true. The tag is the class name of the tag object, or LogUtil
 * when the tag is null.
 */
package com.selsaza.core.debug;

import android.util.Log;

public class LogUtil {

    public static boolean DEBUG = false;

    public static void e(Object tag, String msg) {
        if (DEBUG) {
            Log.e(tag == null ? "LogUtil" : tag.getClass().getName(), String.valueOf(msg));
        }
    }
}
