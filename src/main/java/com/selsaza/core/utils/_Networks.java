/*
 * Classifies the device's active connection as none, Wi-Fi or anything else through
 * ConnectivityManager.
 */
package com.selsaza.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class _Networks {

    public enum NetType {
        None,
        Wifi,
        Mobile
    }

    public static NetType getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network or a network not yet connected all end in None; any
        // connected type other than Wi-Fi maps to Mobile.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.None;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.Wifi;
        }
        return NetType.Mobile;
    }
}
