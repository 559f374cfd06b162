// Stand-in for Baidu Mobile Stats' StatService: nothing is sent anywhere.
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Every method here has an empty body, so unlike Baidu Mobile Stats, nothing is recorded or sent.
 */
public class StatService {
    public static void setAppChannel(Context context, String channel, boolean withCode) {
    }

    public static void autoTrace(Context context, boolean traceActivity, boolean traceFragment) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }
}
