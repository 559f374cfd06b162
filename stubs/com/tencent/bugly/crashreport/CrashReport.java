// Stand-in for Tencent Bugly's CrashReport: records calls, lets the code run.
package com.tencent.bugly.crashreport;

import android.content.Context;

/** Crashes are reported nowhere; the settings of the last initCrashReport are kept. */
public class CrashReport {

    private static String appId;
    private static boolean debug;
    private static UserStrategy strategy;

    public static void initCrashReport(Context context, String id, boolean isDebug, UserStrategy userStrategy) {
        appId = id;
        debug = isDebug;
        strategy = userStrategy;
    }

    // ---- what was recorded (for tests) ----

    public static String getAppId() {
        return appId;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static UserStrategy getUserStrategy() {
        return strategy;
    }

    public static void reset() {
        appId = null;
        debug = false;
        strategy = null;
    }

    /** Extra settings handed to initCrashReport. */
    public static class UserStrategy {
        private final Context context;
        private String appChannel;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public void setAppChannel(String channel) {
            appChannel = channel;
        }

        public String getAppChannel() {
            return appChannel;
        }
    }
}
