// Stand-in for React Native's NativeModule: a Java module offered to JavaScript.
package com.facebook.react.bridge;

public interface NativeModule {
}
