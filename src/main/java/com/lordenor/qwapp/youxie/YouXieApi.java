/*
 * Declares the Retrofit endpoints for the home page, the category list, a single community circle
 * and the community home. Each one returns an RxJava Observable whose payload is wrapped in
 * HttpResult.
 */
package com.lordenor.qwapp.youxie;

import com.lordenor.qwapp.entity.BBSHomeEntity;
import com.lordenor.qwapp.entity.CircleEntity;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.youxie.entity.CategoryYouXieEntity;
import com.lordenor.qwapp.youxie.entity.HomeYouXieEntity;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface YouXieApi {

    @GET("/youxie")
    Observable<HttpResult<HomeYouXieEntity>> getHomePageData();

    @GET("/youxie/category")
    Observable<HttpResult<List<CategoryYouXieEntity>>> getCategoryListData();

    /**
     * The id fills the {id} path segment and page is sent as a query parameter, so id 5 and page 2
     * request /community/circle/5?page=2.
     */
    @GET("/community/circle/{id}")
    Observable<HttpResult<CircleEntity>> getCirCleData(@Path("id") int id, @Query("page") int page);

    @GET("/youxie/community")
    Observable<HttpResult<BBSHomeEntity>> getBBSHomeData(@Query("page") int page);

}
