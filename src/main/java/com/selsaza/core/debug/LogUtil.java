package com.selsaza.core.debug;

import android.util.Log;

/**
 * 日志工具, 由 ZsxApplicationManager.Builder.setLogDebug 打开/关闭
 */
public class LogUtil {

    public static boolean DEBUG = false;

    /**
     * @param tag 调用者对象, 以它的类名作为日志 tag
     */
    public static void e(Object tag, String msg) {
        if (DEBUG) {
            Log.e(tag == null ? "LogUtil" : tag.getClass().getName(), String.valueOf(msg));
        }
    }
}
