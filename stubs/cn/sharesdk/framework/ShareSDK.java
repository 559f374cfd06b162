// Stand-in for ShareSDK's ShareSDK entry class: records calls, lets the code run.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the app key and each platform's settings as the app hands them over. */
public class ShareSDK {

    private static String appKey;
    private static final Map<String, HashMap<String, Object>> platforms =
            Collections.synchronizedMap(new LinkedHashMap<String, HashMap<String, Object>>());

    public static void initSDK(Context context, String key) {
        appKey = key;
    }

    public static void setPlatformDevInfo(String platform, HashMap<String, Object> info) {
        platforms.put(platform, new HashMap<>(info));
    }

    // ---- what was recorded (for tests) ----

    /** The key given to initSDK, null when it was never called. */
    public static String getAppKey() {
        return appKey;
    }

    /** The settings given for a platform NAME, null when none were set. */
    public static HashMap<String, Object> getPlatformDevInfo(String platform) {
        return platforms.get(platform);
    }

    public static int getPlatformCount() {
        return platforms.size();
    }

    public static void reset() {
        appKey = null;
        platforms.clear();
    }
}
