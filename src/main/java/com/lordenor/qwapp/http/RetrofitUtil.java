/*
 * Builds a Retrofit service proxy that decodes JSON with Gson and returns RxJava Observables.
 */
package com.lordenor.qwapp.http;

import android.content.Context;

import com.lordenor.qwapp.constant.Canstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit 接口, 地址取调用时的 Canstants.HOST_URL
 */
public class RetrofitUtil {

    public static <T> T createApi(Context context, Class<T> clazz) {
        // HOST_URL is read on every call, so a change to it affects only services created
        // afterwards. Each call also builds a new Retrofit instance.
        String baseUrl = Canstants.HOST_URL;
        // Retrofit 要求 baseUrl 以 '/' 结尾
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(clazz);
    }
}
