// Stand-in for React Native's ReactRootView: records calls, lets the code run.
package com.facebook.react;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a React screen would render into. No JavaScript runs here, so it stays empty; it
 * remembers which manager and module it was started with.
 */
public class ReactRootView extends FrameLayout {

    private ReactInstanceManager reactInstanceManager;
    private String jsModuleName;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startReactApplication(ReactInstanceManager manager, String moduleName) {
        reactInstanceManager = manager;
        jsModuleName = moduleName;
        manager.attachRootView(moduleName);
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public String getJSModuleName() {
        return jsModuleName;
    }
}
