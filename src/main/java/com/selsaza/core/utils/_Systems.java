/*
 * Reads values from the app's own package: a named manifest meta-data entry as a string, and the
 * version name.
 */
package com.selsaza.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class _Systems {

    public static String getMetaDataFromApplication(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            Object value = info.metaData.get(name);
            // Meta-data values can be numbers or booleans, so String.valueOf turns an integer 5
            // into "5"; an absent key gives null.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives an empty string here, not null as in the meta-data method.
            return "";
        }
    }
}
