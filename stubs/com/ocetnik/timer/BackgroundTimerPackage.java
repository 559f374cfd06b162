// Stand-in for the react-native-background-timer package: offers no modules or views (no JavaScript runs here).
package com.ocetnik.timer;

import com.facebook.react.ReactPackage;

public class BackgroundTimerPackage implements ReactPackage {
}
