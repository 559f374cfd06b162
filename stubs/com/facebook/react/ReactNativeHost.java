// Stand-in for React Native's ReactNativeHost: records calls, lets the code run.
package com.facebook.react;

import android.app.Application;

import java.util.List;

/**
 * Holds the application's one ReactInstanceManager, made on first request from what the subclass
 * answers: packages, JS bundle file, main module name and developer support.
 */
public abstract class ReactNativeHost {

    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = createReactInstanceManager();
        }
        return reactInstanceManager;
    }

    public synchronized boolean hasInstance() {
        return reactInstanceManager != null;
    }

    public synchronized void clear() {
        if (reactInstanceManager != null) {
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
    }

    protected ReactInstanceManager createReactInstanceManager() {
        return new ReactInstanceManager(application, getPackages(), getJSBundleFile(),
                getJSMainModuleName(), getUseDeveloperSupport());
    }

    protected final Application getApplication() {
        return application;
    }

    /** Path of the JS bundle to load; null means the bundled asset. */
    protected String getJSBundleFile() {
        return null;
    }

    /** Module the packager serves when developer support is on. */
    protected String getJSMainModuleName() {
        return "index.android";
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
