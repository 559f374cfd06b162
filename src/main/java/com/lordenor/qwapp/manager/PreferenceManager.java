/*
 * Static wrapper over one private SharedPreferences file, keyed by PreKey names.
 */
package com.lordenor.qwapp.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置(SharedPreferences), 键见 PreKey; 使用前需在 Application 中 init
 */
public class PreferenceManager {

    /**
     * 配置的键, 首字母表示类型: s 字符串, b 布尔
     */
    public enum PreKey {
        /**
         * 已注册成功的推送 Tag
         */
        s注册推送Tag,
        /**
         * 是否显示趣ing
         */
        b显示趣ing,
        /**
         * 是否启动线上地址(原生首页), 否则显示审核页
         */
        b是否启动线上地址,
        /**
         * 缓存的用户信息(json)
         */
        s用户信息
    }

    /**
     * Null until init runs, so every getter and setter throws NullPointerException if called
     * earlier.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("qwapp_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Values are stored under key.name(), so renaming an enum constant orphans values saved under
     * the old name.
     */
    public static String getString(PreKey key, String defValue) {
        return preferences.getString(key.name(), defValue);
    }

    /**
     * value 为 null 时删除这个键
     */
    public static void putString(PreKey key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        preferences.edit().putString(key.name(), value).apply();
    }

    public static boolean getBoolean(PreKey key, boolean defValue) {
        return preferences.getBoolean(key.name(), defValue);
    }

    public static void putBoolean(PreKey key, boolean value) {
        preferences.edit().putBoolean(key.name(), value).apply();
    }
}
