/*
 * Retrofit endpoint that fetches the attribute data of one goods item, inserting the given id into
 * the request path.
 */
package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.GoodsPropertyEntity;
import com.lordenor.qwapp.entity.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface GoodsAttrsService {
    /**
    * 获取商品属性数据
    */
    @GET("/goods/{id}/attr")
    Observable<HttpResult<GoodsPropertyEntity>> getGoodsAttrs(@Path("id") String id);
}
