// Small working replacement of UTDID's StringUtils (only isEmpty).
package com.ta.utdid2.android.utils;

public class StringUtils {
    /** True for null or a string of no characters. */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
