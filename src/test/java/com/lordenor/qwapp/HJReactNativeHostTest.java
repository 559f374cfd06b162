/*
 * Checks how the application's React Native host builds its instance manager: the packages in
 * order by simple class name, the signed bundle file in assets, the main module path, and
 * developer support matching BuildConfig.DEBUG.
 */
package com.lordenor.qwapp;

import com.facebook.react.ReactInstanceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HJReactNativeHostTest {

    @Test
    public void hostConfiguresReactInstance() {
        ReactInstanceManager manager = ((AppApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
        // The list is compared as printed, so adding, removing or reordering a package fails this
        // check.
        assertEquals("[MainReactPackage, HJRectPackage, CodePush, SplashScreenReactPackage, LinearGradientPackage, BackgroundTimerPackage]",
                manager.getPackages().stream().map(p -> p.getClass().getSimpleName()).collect(Collectors.toList()).toString());
        assertEquals("assets://index.sign.bundle", manager.getJSBundleFile());
        assertEquals("react/index.sign", manager.getJSMainModulePath());
        assertEquals(BuildConfig.DEBUG, manager.getUseDeveloperSupport());
    }
}
