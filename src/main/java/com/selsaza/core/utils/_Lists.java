/*
 * Null-safe emptiness check: a null collection counts as empty.
 */
package com.selsaza.core.utils;

import java.util.Collection;

public class _Lists {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
