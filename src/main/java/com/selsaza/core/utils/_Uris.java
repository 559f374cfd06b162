/*
 * Builds a Uri for a resource id, with scheme res, this app's package name as authority and the id
 * as path.
 */
package com.selsaza.core.utils;

import android.content.Context;
import android.net.Uri;

public class _Uris {

    public static Uri fromResource(Context context, int resId) {
        return new Uri.Builder()
                .scheme("res")
                .authority(context.getPackageName())
                .path(String.valueOf(resId))
                .build();
    }
}
