/*
 * Supplies the app's four top-level pages through the IAppUI contract. Each getter builds a new
 * fragment on every call, so no fragment instance is shared between callers.
 */
package com.lordenor.qwapp.youxie;

import android.support.v4.app.Fragment;

import com.lordenor.qwapp.AppManage.IAppUI;
import com.lordenor.qwapp.ui.home.HomeBaseFragment;
import com.lordenor.qwapp.youxie.ui.BBSHomeYouXieFragment;
import com.lordenor.qwapp.youxie.ui.CategoryYouXieFragment;
import com.lordenor.qwapp.youxie.ui.GoodsListYouXieFragment;
import com.lordenor.qwapp.youxie.ui.HomeYouXieFragment;

public class AppUIImpl implements IAppUI {

    @Override
    public HomeBaseFragment getHomePage() {
        // Only the home page is returned as HomeBaseFragment; the other three pages come back as
        // plain Fragment.
        return new HomeYouXieFragment();
    }

    @Override
    public Fragment getCategoryPage() {
        return new CategoryYouXieFragment();
    }

    @Override
    public Fragment getGoodsListPage() {
        return new GoodsListYouXieFragment();
    }

    @Override
    public Fragment getCommunicationPage() {
        return new BBSHomeYouXieFragment();
    }
}
