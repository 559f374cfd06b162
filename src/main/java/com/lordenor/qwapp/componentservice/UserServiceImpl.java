/*
 * Answers other components' login queries by delegating to UserManager, so it reports logged in
 * whenever user info is held.
 */
package com.lordenor.qwapp.componentservice;

import com.hongju.componentservice.user.UserService;
import com.lordenor.qwapp.manager.UserManager;

/**
 * 用户服务,注册到 Router 供其他组件查询登录状态
 */
public class UserServiceImpl implements UserService {
    @Override
    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }
}
