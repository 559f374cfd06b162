package com.selsaza.core.utils;

import java.util.Collection;

/**
 * 集合工具
 */
public class _Lists {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
