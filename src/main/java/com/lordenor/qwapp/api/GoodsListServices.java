/*
 * Queries one page of a goods list, with sorting and filters.
 */
package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.GoodsCategoryDetailEntity;
import com.lordenor.qwapp.entity.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GoodsListServices {
    @GET("/goods/list")
    Observable<HttpResult<GoodsCategoryDetailEntity>> getGoodsListBy(@Query("link_url") String link_url, @Query("sort") String sort,
            @Query("page") int page, @Query("brand") String brand, @Query("chara") String chara, @Query("min") String min,
            @Query("max") String max, @Query("ad_id") int ad_id);
}
