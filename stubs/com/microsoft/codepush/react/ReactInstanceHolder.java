// Stand-in for CodePush's ReactInstanceHolder: gives CodePush the React instance it would reload.
package com.microsoft.codepush.react;

import com.facebook.react.ReactInstanceManager;

public interface ReactInstanceHolder {
    ReactInstanceManager getReactInstanceManager();
}
