// Stand-in for React Native's ReactApplicationContext: records calls, lets the code run.
package com.facebook.react.bridge;

import android.content.Context;

/** The React context bound to the application. */
public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context);
    }
}
