/*
 * Subscribes an observable so its work runs on the io scheduler and its callbacks run on the main
 * thread. Returns the subscription so the caller can cancel it.
 */
package com.lordenor.qwapp.base;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求在 io 线程执行, 结果回到主线程
 */
public class BaseModel {

    public static <T> Subscription toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
