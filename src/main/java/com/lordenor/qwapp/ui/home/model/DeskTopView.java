package com.lordenor.qwapp.ui.home.model;

import com.lordenor.qwapp.entity.UserInfoEntity;
import com.lordenor.qwapp.presenter.BaseView;

/**
 * DesktopFragment 的回调, 由 DeskPresenter 调用
 */
public interface DeskTopView extends BaseView {

    /**
     * 设备数据获取成功; 未登录时 userInfoEntity 为 null
     */
    void getDeviceDataSuccess(UserInfoEntity userInfoEntity);

    void getDeviceDataError();

    /**
     * 购物车商品数量
     */
    void updateCarNumber(int num);

    /**
     * 是否显示趣ing
     */
    void setQuingVisibility(boolean isvisibility);

    void isUserLogin(boolean isLogin);

    void setAppRecommend(boolean isAppRecommend);

    /**
     * 模板已设置到 TemplateManage
     */
    void getTemplateSuccess();

    void getTemplateError();
}
