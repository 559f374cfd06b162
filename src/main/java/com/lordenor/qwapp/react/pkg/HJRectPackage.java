/*
 * A ReactPackage that contributes no native modules and no view managers. Each call returns a new
 * empty list, so listing this package adds nothing to the React Native instance.
 */
package com.lordenor.qwapp.react.pkg;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用自己的 ReactNative 模块包(暂无原生模块和视图)
 */
public class HJRectPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
