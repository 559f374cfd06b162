/*
 * Routes page creation through one shared AppUIManage instance, which implements IAppUI by
 * forwarding every request to a fixed AppUIImpl. Callers get pages through getInstance() and never
 * see the concrete style. Switching the style therefore means changing only the appUI field.
 */
package com.lordenor.qwapp;

import android.support.v4.app.Fragment;

import com.lordenor.qwapp.ui.home.HomeBaseFragment;
import com.lordenor.qwapp.youxie.AppUIImpl;

/**
 * 界面风格管理: 各个页面由当前的 IAppUI 实现提供
 */
public class AppManage {

    /**
     * 一套界面风格需要提供的页面
     */
    public interface IAppUI {
        HomeBaseFragment getHomePage();

        Fragment getCategoryPage();

        Fragment getGoodsListPage();

        Fragment getCommunicationPage();
    }

    /**
     * 单例, 把页面的创建交给当前的界面风格(游蝎)
     */
    public static class AppUIManage implements IAppUI {

        private static AppUIManage manage;

        /**
         * Created together with the singleton and final, so every page request for the app's
         * lifetime goes to this one implementation.
         */
        private final IAppUI appUI = new AppUIImpl();

        public static AppUIManage getInstance() {
            if (manage == null) {
                manage = new AppUIManage();
            }
            return manage;
        }

        @Override
        public HomeBaseFragment getHomePage() {
            return appUI.getHomePage();
        }

        @Override
        public Fragment getCategoryPage() {
            return appUI.getCategoryPage();
        }

        @Override
        public Fragment getGoodsListPage() {
            return appUI.getGoodsListPage();
        }

        @Override
        public Fragment getCommunicationPage() {
            return appUI.getCommunicationPage();
        }
    }
}
