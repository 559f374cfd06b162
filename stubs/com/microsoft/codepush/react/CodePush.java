// Stand-in for CodePush's React Native package: no update server here, so the bundle is always the
// shipped asset ("assets://" + its name).
package com.microsoft.codepush.react;

import android.content.Context;

import com.facebook.react.ReactPackage;

public class CodePush implements ReactPackage {

    public CodePush(String deploymentKey, Context context, boolean isDebugMode) {
    }

    public static void setReactInstanceHolder(ReactInstanceHolder holder) {
    }

    public static String getJSBundleFile(String assetsBundleFileName) {
        return "assets://" + assetsBundleFileName;
    }
}
