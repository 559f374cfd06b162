/*
 * Holds the current user in one shared instance and mirrors it to preferences as JSON, so the
 * login survives a restart.
 */
package com.lordenor.qwapp.manager;

import com.google.gson.Gson;
import com.lordenor.qwapp.entity.UserInfoEntity;

/**
 * 当前用户: 有用户信息即为已登录; 用户信息同时缓存在 PreferenceManager 中
 */
public class UserManager {

    private static UserManager manager;

    private UserInfoEntity userInfo;

    public static UserManager getInstance() {
        if (manager == null) {
            manager = new UserManager();
        }
        return manager;
    }

    /**
     * 启动时读取缓存的用户信息
     */
    public void init() {
        // PreferenceManager.init must run first, since reading the cache goes through it.
        tryReadCacheUserInfo();
    }

    public boolean isLogin() {
        return userInfo != null;
    }

    /**
     * 读取缓存的用户信息, 没有缓存时不变
     */
    public void tryReadCacheUserInfo() {
        // Overwrites the held user only when a cache exists; it never clears a user that is
        // already held.
        String json = PreferenceManager.getString(PreferenceManager.PreKey.s用户信息, null);
        if (json != null) {
            userInfo = new Gson().fromJson(json, UserInfoEntity.class);
        }
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    /**
     * 设置并缓存用户信息, null 表示未登录(清除缓存)
     */
    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        // A null user removes the key, so the next start reads no user and isLogin stays false.
        PreferenceManager.putString(PreferenceManager.PreKey.s用户信息, userInfo == null ? null : new Gson().toJson(userInfo));
    }
}
