// Stand-in for CodePush's React Native package: records calls, lets the code run.
package com.microsoft.codepush.react;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * No update server is reachable here, so no update is ever downloaded: the bundle is always the
 * one shipped in the assets, named "assets://" + its file name.
 */
public class CodePush implements ReactPackage {

    private static ReactInstanceHolder reactInstanceHolder;

    private final String deploymentKey;
    private final Context context;
    private final boolean debugMode;

    public CodePush(String deploymentKey, Context context, boolean isDebugMode) {
        this.deploymentKey = deploymentKey;
        this.context = context;
        this.debugMode = isDebugMode;
    }

    public static void setReactInstanceHolder(ReactInstanceHolder holder) {
        reactInstanceHolder = holder;
    }

    public static ReactInstanceHolder getReactInstanceHolder() {
        return reactInstanceHolder;
    }

    public static String getJSBundleFile(String assetsBundleFileName) {
        return "assets://" + assetsBundleFileName;
    }

    public String getDeploymentKey() {
        return deploymentKey;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
