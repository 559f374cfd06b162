// Stand-in for React Native's NativeModule: records calls, lets the code run.
package com.facebook.react.bridge;

/** A Java module offered to JavaScript under a name. */
public interface NativeModule {
    String getName();
}
