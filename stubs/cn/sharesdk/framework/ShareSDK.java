// Stand-in for ShareSDK's entry class: nothing is shared here.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
    public static void initSDK(Context context, String key) {
    }

    public static void setPlatformDevInfo(String platform, HashMap<String, Object> info) {
    }
}
