// Stand-in for React Native's Arguments: records calls, lets the code run.
package com.facebook.react.bridge;

import java.util.HashMap;

/** Makes the maps passed to JavaScript; here a plain Java map. */
public class Arguments {

    public static WritableMap createMap() {
        return new JavaMap();
    }

    private static final class JavaMap implements WritableMap {
        private final HashMap<String, Object> values = new HashMap<>();

        @Override
        public void putString(String key, String value) {
            values.put(key, value);
        }

        @Override
        public void putInt(String key, int value) {
            values.put(key, value);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            values.put(key, value);
        }

        @Override
        public HashMap<String, Object> toHashMap() {
            return new HashMap<>(values);
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}
