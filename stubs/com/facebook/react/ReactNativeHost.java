// Stand-in for React Native's ReactNativeHost: makes the one ReactInstanceManager from what the subclass answers.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {

    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            // Builds the manager directly from these answers; React Native's host instead calls an
            // overridable createReactInstanceManager that uses a builder.
            reactInstanceManager = new ReactInstanceManager(application, getPackages(), getJSBundleFile(),
                    getJSMainModuleName(), getUseDeveloperSupport());
        }
        return reactInstanceManager;
    }

    protected final Application getApplication() {
        return application;
    }

    protected String getJSBundleFile() {
        return null;
    }

    protected String getJSMainModuleName() {
        return "index.android";
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
