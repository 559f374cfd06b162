/*
 * Declares two generic Retrofit calls whose path is supplied per call through @Url and whose reply
 * is the raw body, leaving decoding to LoadData.
 */
package com.lordenor.qwapp.network;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * LoadData 的通用请求: 路径和参数由 LoadData.Api 给出, 返回原始响应体, 由 LoadData 按接口的数据类型解析
 */
public interface LoadDataService {

    /**
     * The parameters are sent as the query string.
     */
    @GET
    Observable<ResponseBody> get(@Url String path, @QueryMap Map<String, String> params);

    /**
     * The parameters are sent as form-encoded fields in the body.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String path, @FieldMap Map<String, String> params);
}
