// Stand-in for React Native's ReactInstanceManager: runs no JavaScript; keeps what its host configured
// (packages, bundle, module, dev support) and has its React context at once.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

public class ReactInstanceManager {

    private final List<ReactPackage> packages;
    private final String jsBundleFile;
    private final String jsMainModulePath;
    private final boolean useDeveloperSupport;
    private final ReactContext currentReactContext;

    ReactInstanceManager(Context context, List<ReactPackage> packages, String jsBundleFile,
                         String jsMainModulePath, boolean useDeveloperSupport) {
        this.packages = packages;
        this.jsBundleFile = jsBundleFile;
        this.jsMainModulePath = jsMainModulePath;
        this.useDeveloperSupport = useDeveloperSupport;
        this.currentReactContext = new ReactApplicationContext(context);
    }

    /**
     * Never null here, as the constructor makes the context; in React Native it stays null until
     * the JavaScript context has been created.
     */
    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public List<ReactPackage> getPackages() {
        return packages;
    }

    public String getJSBundleFile() {
        return jsBundleFile;
    }

    public String getJSMainModulePath() {
        return jsMainModulePath;
    }

    public boolean getUseDeveloperSupport() {
        return useDeveloperSupport;
    }
}
