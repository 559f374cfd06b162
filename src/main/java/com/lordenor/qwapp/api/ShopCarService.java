package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.ShopCarEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 购物车
 */
public interface ShopCarService {
    /**
     * 购物车中的商品
     */
    @GET("/cart")
    Observable<HttpResult<ShopCarEntity>> getShopCar();

    /**
     * 加入购物车, 返回加入后的购物车
     */
    @FormUrlEncoded
    @POST("/cart/add")
    Observable<HttpResult<ShopCarEntity>> addShopCar(@Field("goods_id") String goodsId, @Field("number") int number);
}
