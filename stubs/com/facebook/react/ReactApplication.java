// Stand-in for React Native's ReactApplication: records calls, lets the code run.
package com.facebook.react;

/** An application that owns one React Native host. */
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
