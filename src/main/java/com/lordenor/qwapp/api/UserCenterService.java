/*
 * Fetches the recommended goods for the user center as a list of HomeEntity.Goods.
 */
package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.HomeEntity;
import com.lordenor.qwapp.entity.HttpResult;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

/**
 * 用户中心(用户信息见 DeskService.getUserInfo)
 */
public interface UserCenterService {
    @GET("/goods/recommend")
    Observable<HttpResult<List<HomeEntity.Goods>>> getRecommendGoods();
}
