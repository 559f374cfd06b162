// Stand-in for CodePush's ReactInstanceHolder: records calls, lets the code run.
package com.microsoft.codepush.react;

import com.facebook.react.ReactInstanceManager;

/** Gives CodePush the React instance it would reload after an update. */
public interface ReactInstanceHolder {
    ReactInstanceManager getReactInstanceManager();
}
