/*
 * Retrofit interface for category data. Each method returns an RxJava Observable that emits the
 * server's HttpResult wrapper: one for the category home page, and one for the version that
 * matches a link_url query.
 */
package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.CategoryEntity;
import com.lordenor.qwapp.entity.CategoryVersionEntity;
import com.lordenor.qwapp.entity.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CategoryService {
    /**
     * 获取分类首页数据
     * @return
     */
    @GET("/category/tradition")
    Observable<HttpResult<CategoryEntity>> getCategoryHomeData();



    /**
     * 获取分类版本
     * @param link_url
     * @return
     */
    @GET("/category/version")
    Observable<HttpResult<CategoryVersionEntity>> getVersion(@Query("link_url") String link_url);
}
