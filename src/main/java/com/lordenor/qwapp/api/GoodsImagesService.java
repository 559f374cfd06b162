/*
 * Fetches the image list and video address for one goods item, identified by the id in the path.
 */
package com.lordenor.qwapp.api;

import com.lordenor.qwapp.entity.GoodsImageVideoEntity;
import com.lordenor.qwapp.entity.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface GoodsImagesService {
    @GET("/goods/{id}/images")
    Observable<HttpResult<GoodsImageVideoEntity>> getGoodsImages(@Path("id") String id);
}
