/*
 * Loads the cart and adds goods to it; both calls answer with the full cart.
 */
package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.entity.ShopCarEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ShopCarService {
    @GET("/cart")
    Observable<HttpResult<ShopCarEntity>> getShopCar();

    /**
     * goods_id and number are sent as form fields, for example goods_id=88&number=2.
     */
    @FormUrlEncoded
    @POST("/cart/add")
    Observable<HttpResult<ShopCarEntity>> addShopCar(@Field("goods_id") String goodsId, @Field("number") int number);
}
