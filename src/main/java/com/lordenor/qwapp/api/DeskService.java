/*
 * Declares the requests for the cart count, the per-channel device configuration and the current
 * user's profile.
 */
package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.TemplateEntity;
import com.lordenor.qwapp.entity.UserInfoEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface DeskService {

    @GET("/cart/count")
    Observable<HttpResult<Integer>> getShopCarNumber();

    @GET("/device")
    Observable<HttpResult<DeviceEntity>> getDeviceData(@Query("channel") String channel);

    @GET("/user/info")
    Observable<HttpResult<UserInfoEntity>> getUserInfo();

    /**
     * Gson fills these public fields by name from the response, so each field name must match its
     * JSON key exactly.
     */
    class DeviceEntity {
        public UserInfoEntity user_info;
        public TemplateEntity template;
        public boolean show_bbs;
        public boolean is_online;
        public boolean app_recommend;
    }
}
