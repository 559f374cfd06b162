// Stand-in for the JPush SDK's JPushInterface: no push server; setTags answers its callback later on the
// main thread with the code set by setResultCode (0 = success); sent tags and builders are recorded for tests.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JPushInterface {

    private static int resultCode;
    private static final List<Set<String>> sentTags = new ArrayList<>();
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * Nothing is sent here: the callback gets whatever code setResultCode last set, where JPush
     * would report the push server's answer.
     */
    public static synchronized void setTags(Context context, Set<String> tags, final TagAliasCallback callback) {
        final Set<String> registered = new LinkedHashSet<>(tags);
        sentTags.add(registered);
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, null, registered);
            }
        });
    }

    public static synchronized void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static synchronized List<Set<String>> getSentTags() {
        return new ArrayList<>(sentTags);
    }

    public static synchronized BasicPushNotificationBuilder getPushNotificationBuilder(int id) {
        return builders.get(id);
    }

    public static synchronized void setResultCode(int code) {
        resultCode = code;
    }

    public static synchronized void reset() {
        resultCode = 0;
        sentTags.clear();
        builders.clear();
    }
}
