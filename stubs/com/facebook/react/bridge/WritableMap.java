// Stand-in for React Native's WritableMap: a map handed to JavaScript (the app puts nothing in it).
package com.facebook.react.bridge;

public interface WritableMap {
}
