package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 商品详情页的收藏
 */
public interface GoodsDetailService {
    /**
     * 商品是否已收藏: data 1 已收藏, 0 未收藏
     */
    @GET("/goods/{id}/favorite")
    Observable<HttpResult<Integer>> getFavorite(@Path("id") String id);

    /**
     * 收藏/取消收藏(切换), data 为切换后的状态(1 已收藏, 0 未收藏)
     */
    @POST("/goods/{id}/favorite")
    Observable<HttpResult<Integer>> toggleFavorite(@Path("id") String id);
}
