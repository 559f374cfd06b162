// Stand-in for React Native's WritableMap: records calls, lets the code run.
package com.facebook.react.bridge;

import java.util.HashMap;

/** A map of values handed to JavaScript. */
public interface WritableMap {
    void putString(String key, String value);

    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    HashMap<String, Object> toHashMap();
}
