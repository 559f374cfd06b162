// Stand-in for React Native's ViewManager: makes native views for JavaScript components.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
