// Stand-in for the JPush SDK's JPushInterface: records calls, lets the code run.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * No push server exists here. setTags answers its callback the way the server does on success
 * (code 0, no alias, the tags it registered), later and on the main thread. A test may make the
 * next answers fail with {@link #setResultCode(int)}.
 */
public class JPushInterface {

    private static boolean debugMode;
    private static Context initContext;
    private static int resultCode = 0;
    private static final List<Set<String>> sentTags = Collections.synchronizedList(new ArrayList<Set<String>>());
    private static final Map<Integer, BasicPushNotificationBuilder> builders =
            Collections.synchronizedMap(new HashMap<Integer, BasicPushNotificationBuilder>());

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initContext = context;
    }

    public static void setTags(Context context, final Set<String> tags, final TagAliasCallback callback) {
        final Set<String> registered = new LinkedHashSet<>(tags);
        sentTags.add(registered);
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(code, null, code == 0 ? registered : tags);
                }
            }
        });
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    // ---- what was recorded (for tests) ----

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static Context getInitContext() {
        return initContext;
    }

    /** Every tag set sent with setTags, oldest first. */
    public static List<Set<String>> getSentTags() {
        synchronized (sentTags) {
            return new ArrayList<>(sentTags);
        }
    }

    public static BasicPushNotificationBuilder getPushNotificationBuilder(int id) {
        return builders.get(id);
    }

    /** The code later setTags calls answer with (0 = success, anything else = failure). */
    public static void setResultCode(int code) {
        resultCode = code;
    }

    /** Forgets everything recorded and answers with success again. */
    public static void reset() {
        debugMode = false;
        initContext = null;
        resultCode = 0;
        sentTags.clear();
        builders.clear();
    }
}
