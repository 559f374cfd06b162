// Stand-in for the maker's component-service module: what other components may ask about the user.
package com.hongju.componentservice.user;

public interface UserService {
    boolean isLogin();
}
