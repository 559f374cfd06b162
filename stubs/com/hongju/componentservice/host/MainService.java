// Stand-in for the maker's component-service module: what other components may ask of the host app.
package com.hongju.componentservice.host;

import android.content.Context;

public interface MainService {
    void goToMain(Context mContext);

    void goToOnlineService(Context mContext);

    Boolean isQingdou();
}
