// Stand-in for the maker's component-service module (host side): the interface the app implements.
package com.hongju.componentservice.host;

import android.content.Context;

/** What other components may ask of the host app, looked up in the Router under "MainService". */
public interface MainService {
    void goToMain(Context mContext);

    void goToOnlineService(Context mContext);

    Boolean isQingdou();
}
