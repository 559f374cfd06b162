/*
 * Keeps a view between attachView and detachView and gathers the presenter's RxJava subscriptions
 * in one CompositeSubscription. detachView unsubscribes them all before dropping the view.
 */
package com.lordenor.qwapp.presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类: 绑定页面, 解绑时取消未完成的请求, 所以回调只会在绑定期间到达页面
 */
public class BasePresenter<V extends BaseView> {

    protected V view;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // clear, unlike unsubscribe, leaves the composite usable, so the presenter can be attached
        // again and add new subscriptions.
        subscriptions.clear();
        view = null;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
