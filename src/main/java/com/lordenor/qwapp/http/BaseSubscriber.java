/*
 * A Subscriber whose three callbacks do nothing, so an error is silently dropped unless onError is
 * overridden.
 */
package com.lordenor.qwapp.http;

import rx.Subscriber;

/**
 * 空实现的 Subscriber, 子类只覆盖需要的回调
 */
public class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
