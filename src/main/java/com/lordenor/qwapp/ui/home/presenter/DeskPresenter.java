/*
 * Loads home-screen data for a DeskTopView: the shopping cart count, and a device payload that
 * carries the user, template, 趣ing switch, online-address flag and recommendation switch. Each
 * request is built with RetrofitUtil.createApi, wrapped by BaseModel.toSubscribe and registered
 * through addSubscription, and its callbacks report to the inherited view. getDeviceData writes
 * into the UserManager and TemplateManage singletons and into PreferenceManager while notifying
 * the view, so other screens read the same state afterwards.
 */
package com.lordenor.qwapp.ui.home.presenter;

import android.app.Activity;

import com.lordenor.qwapp.AppApplication;
import com.lordenor.qwapp.api.DeskService;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.constant.Canstants;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.UserInfoEntity;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.manager.PreferenceManager;
import com.lordenor.qwapp.manager.TemplateManage;
import com.lordenor.qwapp.manager.UserManager;
import com.lordenor.qwapp.presenter.BasePresenter;
import com.lordenor.qwapp.ui.home.model.DeskTopView;

/**
 * 首页(底部导航)的数据: 购物车数量, 设备数据(用户信息, 模板, 趣ing开关, 推荐开关)
 */
public class DeskPresenter extends BasePresenter<DeskTopView> {

    /**
     * 获取购物车数量, 失败时角标不变
     */
    public void initShopCar() {
        // Uses the application context rather than an activity, so it can be called without one;
        // only onNext is overridden here.
        addSubscription(BaseModel.toSubscribe(RetrofitUtil.createApi(AppApplication.getAppContext(), DeskService.class).getShopCarNumber(),
                new BaseSubscriber<HttpResult<Integer>>() {
                    @Override
                    public void onNext(HttpResult<Integer> result) {
                        view.updateCarNumber(result.getData());
                    }
                }));
    }

    /**
     * 获取设备数据
     */
    public void getDeviceData(Activity activity) {
        // Progress is shown before the request and hidden on both the success and the error path.
        view.showProgress();
        addSubscription(BaseModel.toSubscribe(RetrofitUtil.createApi(activity, DeskService.class).getDeviceData(Canstants.CHANNEL_NAME),
                new BaseSubscriber<HttpResult<DeskService.DeviceEntity>>() {
                    @Override
                    public void onNext(HttpResult<DeskService.DeviceEntity> result) {
                        view.hideProgress();
                        DeskService.DeviceEntity device = result.getData();
                        // 用户信息, 未登录时为 null (同时清除缓存)
                        UserManager.getInstance().setUserInfo(device.user_info);
                        view.getDeviceDataSuccess(device.user_info);
                        // Asked after setUserInfo, so the login flag reflects the user just
                        // received rather than the previous one.
                        view.isUserLogin(UserManager.getInstance().isLogin());
                        // 模板
                        if (device.template != null) {
                            TemplateManage.getInstance().setTemplate(device.template);
                            view.getTemplateSuccess();
                        } else {
                            // A payload without a template is reported the same way as a failed
                            // template request.
                            view.getTemplateError();
                        }
                        // 趣ing
                        PreferenceManager.putBoolean(PreferenceManager.PreKey.b显示趣ing, device.show_bbs);
                        view.setQuingVisibility(device.show_bbs);
                        // is_online is only persisted; no view callback receives it here.
                        PreferenceManager.putBoolean(PreferenceManager.PreKey.b是否启动线上地址, device.is_online);
                        view.setAppRecommend(device.app_recommend);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.getDeviceDataError();
                        // Both errors are reported, so a view waiting on either the device data or
                        // the template gets a failure for each.
                        view.getTemplateError();
                    }
                }));
    }

    /**
     * 更新登录用户的信息
     */
    public void updateUserInfo(Activity activity) {
        addSubscription(BaseModel.toSubscribe(RetrofitUtil.createApi(activity, DeskService.class).getUserInfo(),
                new BaseSubscriber<HttpResult<UserInfoEntity>>() {
                    @Override
                    public void onNext(HttpResult<UserInfoEntity> result) {
                        // Only the cached user in UserManager is refreshed; the view gets no
                        // callback, and no onError override is given here.
                        UserManager.getInstance().setUserInfo(result.getData());
                    }
                }));
    }
}
