// Stand-in for React Native's ReactApplication: an application owning one React Native host.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
