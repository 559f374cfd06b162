// Stand-in for React Native's ViewManager: records calls, lets the code run.
package com.facebook.react.uimanager;

/** Makes native views for a JS component name. */
public abstract class ViewManager {
    public abstract String getName();
}
