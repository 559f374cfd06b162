// Stand-in for React Native's JavaScriptModule: records calls, lets the code run.
package com.facebook.react.bridge;

/** Marker of an interface whose calls go to JavaScript (here: are recorded by the ReactContext). */
public interface JavaScriptModule {
}
