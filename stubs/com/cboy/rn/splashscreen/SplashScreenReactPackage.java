// Stand-in for the react-native-splash-screen package: offers no modules or views (no JavaScript runs here).
package com.cboy.rn.splashscreen;

import com.facebook.react.ReactPackage;

public class SplashScreenReactPackage implements ReactPackage {
}
