package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.GoodsCategoryDetailEntity;
import com.lordenor.qwapp.entity.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GoodsListServices {
    /**
     * 商品列表: 排序, 筛选, 分页
     *
     * @param link_url 列表的链接(分类id)
     * @param sort     default, sale, price_desc, price_asc
     * @param page     页码, 从1开始
     * @param brand    品牌id, 空为不限
     * @param chara    特色, 空为不限
     * @param min      最低价, 空为不限
     * @param max      最高价, 空为不限
     * @param ad_id    广告id, 0为无
     */
    @GET("/goods/list")
    Observable<HttpResult<GoodsCategoryDetailEntity>> getGoodsListBy(@Query("link_url") String link_url,
                                                                     @Query("sort") String sort,
                                                                     @Query("page") int page,
                                                                     @Query("brand") String brand,
                                                                     @Query("chara") String chara,
                                                                     @Query("min") String min,
                                                                     @Query("max") String max,
                                                                     @Query("ad_id") int ad_id);
}
