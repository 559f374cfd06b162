// Stand-in for React Native's ReactInstanceManager: records calls, lets the code run.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No JavaScript runs here. The manager keeps what its host configured it with, and its React
 * context exists as soon as the manager does (there is no bundle to wait for), so calls into JS
 * modules are recorded by that context instead of reaching a script. Root views started on it
 * are listed with their module names.
 */
public class ReactInstanceManager {

    private final List<ReactPackage> packages;
    private final String jsBundleFile;
    private final String jsMainModulePath;
    private final boolean useDeveloperSupport;
    private ReactContext currentReactContext;
    private final List<String> startedModules = Collections.synchronizedList(new ArrayList<String>());

    ReactInstanceManager(Context context, List<ReactPackage> packages, String jsBundleFile,
                         String jsMainModulePath, boolean useDeveloperSupport) {
        this.packages = Collections.unmodifiableList(new ArrayList<>(packages));
        this.jsBundleFile = jsBundleFile;
        this.jsMainModulePath = jsMainModulePath;
        this.useDeveloperSupport = useDeveloperSupport;
        this.currentReactContext = new ReactApplicationContext(context);
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    /** Called by ReactRootView.startReactApplication. */
    void attachRootView(String moduleName) {
        startedModules.add(moduleName);
    }

    void destroy() {
        currentReactContext = null;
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

    /** Module names of the root views started on this manager, oldest first. */
    public List<String> getStartedModules() {
        synchronized (startedModules) {
            return new ArrayList<>(startedModules);
        }
    }
}
