/*
 * Reads and toggles a goods item's favourite flag; both calls are keyed by the goods id in the
 * path and answer with an integer.
 */
package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface GoodsDetailService {
    @GET("/goods/{id}/favorite")
    Observable<HttpResult<Integer>> getFavorite(@Path("id") String id);

    @POST("/goods/{id}/favorite")
    Observable<HttpResult<Integer>> toggleFavorite(@Path("id") String id);
}
