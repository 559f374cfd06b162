// Stand-in for the react-native-linear-gradient package: offers no modules or views (no JavaScript runs here).
package com.BV.LinearGradient;

import com.facebook.react.ReactPackage;

public class LinearGradientPackage implements ReactPackage {
}
