// Stand-in for React Native's DeviceEventManagerModule: records calls, lets the code run.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

/** Holds the JS module through which Java emits device events. */
public class DeviceEventManagerModule {

    /** Emits a named event with its data to JavaScript listeners. */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
