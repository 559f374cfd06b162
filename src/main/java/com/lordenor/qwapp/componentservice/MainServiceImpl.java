/*
 * Implements the host MainService so other components can open the main screen, open the online
 * service page as a fragment inside a wrapper activity, and ask whether the build flavor contains
 * "qingdou".
 */
package com.lordenor.qwapp.componentservice;

import android.content.Context;
import android.content.Intent;

import com.hongju.componentservice.host.MainService;
import com.lordenor.qwapp.BuildConfig;
import com.lordenor.qwapp.ui.home.MainActivity;
import com.lordenor.qwapp.ui.user.OnlineServiceFragment;
import com.lordenor.qwapp.util.NavUtils;

public class MainServiceImpl implements MainService{
    @Override
    public void goToMain(Context mContext) {
        Intent intent = new Intent(mContext, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and closes the activities above it
        // instead of stacking a new copy; extra_Integer is set to 0 for MainActivity to read.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_Integer", 0);
        mContext.startActivity(intent);
    }

    @Override
    public void goToOnlineService(Context mContext) {
        NavUtils.startActivityForFragment(mContext, OnlineServiceFragment.class, null);
    }

    @Override
    public Boolean isQingdou() {
        // False for this build, whose flavor qqt_quwang does not contain "qingdou".
        return BuildConfig.FLAVOR.contains("qingdou");
    }
}
