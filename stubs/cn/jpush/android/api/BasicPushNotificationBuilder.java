// Stand-in for the JPush SDK's BasicPushNotificationBuilder: records calls, lets the code run.
package cn.jpush.android.api;

import android.content.Context;

/** Notification style: the fields the app sets are kept as given. */
public class BasicPushNotificationBuilder {
    public final Context context;
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }
}
