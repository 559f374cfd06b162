/*
 * Checks that PACKAGE_NAME.toPackageName maps each constant's package string back to that
 * constant, and maps an empty or unknown string to 其他.
 */
package com.lordenor.qwapp.constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CanstantsTest {

    @Test
    public void toPackageNameFindsEachAndFallsBackToOther() {
        for (Canstants.PACKAGE_NAME name : Canstants.PACKAGE_NAME.values()) {
            // A constant whose package string is empty is looked up by null instead, so null must
            // map to that constant.
            assertSame(name, Canstants.PACKAGE_NAME.toPackageName(name.packageName.isEmpty() ? null : name.packageName));
        }
        assertSame(Canstants.PACKAGE_NAME.其他, Canstants.PACKAGE_NAME.toPackageName(""));
        assertSame(Canstants.PACKAGE_NAME.其他, Canstants.PACKAGE_NAME.toPackageName("com.example.unknown"));
    }
}
