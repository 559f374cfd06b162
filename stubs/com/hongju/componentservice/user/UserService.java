// Stand-in for the maker's component-service module (user side): the interface the app implements.
package com.hongju.componentservice.user;

/** What other components may ask about the user, looked up in the Router under "UserService". */
public interface UserService {
    boolean isLogin();
}
