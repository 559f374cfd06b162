// Stand-in for React Native's MainReactPackage (core): offers no modules or views (no JavaScript runs here).
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
}
