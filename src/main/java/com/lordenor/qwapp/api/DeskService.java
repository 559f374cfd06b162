package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.TemplateEntity;
import com.lordenor.qwapp.entity.UserInfoEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 首页(底部导航)用到的接口
 */
public interface DeskService {

    /**
     * 购物车商品数量
     */
    @GET("/cart/count")
    Observable<HttpResult<Integer>> getShopCarNumber();

    /**
     * 设备数据: 用户信息, 模板, 各种开关
     */
    @GET("/device")
    Observable<HttpResult<DeviceEntity>> getDeviceData(@Query("channel") String channel);

    /**
     * 当前登录用户的信息
     */
    @GET("/user/info")
    Observable<HttpResult<UserInfoEntity>> getUserInfo();

    /**
     * 设备数据
     */
    class DeviceEntity {
        /**
         * 登录用户的信息, 未登录时为 null
         */
        public UserInfoEntity user_info;
        public TemplateEntity template;
        /**
         * 是否显示趣ing
         */
        public boolean show_bbs;
        /**
         * 是否启动线上地址(原生首页)
         */
        public boolean is_online;
        /**
         * 用户中心是否显示推荐
         */
        public boolean app_recommend;
    }
}
