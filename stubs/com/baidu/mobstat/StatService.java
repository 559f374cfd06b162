// Stand-in for Baidu Mobile Stats' StatService: records calls, lets the code run.
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Nothing is sent anywhere. The channel and auto-trace settings are kept, and every page event is
 * recorded as "start:Name", "end:Name", "resume:Name" or "pause:Name" (Name = the fragment's
 * class simple name for the fragment calls).
 */
public class StatService {

    private static String appChannel;
    private static boolean channelWithCode;
    private static boolean autoTrace;
    private static boolean autoTraceFragment;
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void setAppChannel(Context context, String channel, boolean withCode) {
        appChannel = channel;
        channelWithCode = withCode;
    }

    public static void autoTrace(Context context, boolean traceActivity, boolean traceFragment) {
        autoTrace = traceActivity;
        autoTraceFragment = traceFragment;
    }

    public static void onPageStart(Context context, String pageName) {
        events.add("start:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        events.add("end:" + pageName);
    }

    public static void onResume(Fragment fragment) {
        events.add("resume:" + fragment.getClass().getSimpleName());
    }

    public static void onPause(Fragment fragment) {
        events.add("pause:" + fragment.getClass().getSimpleName());
    }

    // ---- what was recorded (for tests) ----

    public static String getAppChannel() {
        return appChannel;
    }

    public static boolean isChannelWithCode() {
        return channelWithCode;
    }

    public static boolean isAutoTrace() {
        return autoTrace;
    }

    public static boolean isAutoTraceFragment() {
        return autoTraceFragment;
    }

    /** Page events, oldest first. */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static void reset() {
        appChannel = null;
        channelWithCode = false;
        autoTrace = false;
        autoTraceFragment = false;
        events.clear();
    }
}
