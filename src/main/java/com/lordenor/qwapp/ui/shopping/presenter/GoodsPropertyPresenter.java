/*
 * Fetches a product's attributes for a GoodsPropertyView: shows progress, requests by the id in
 * the bundle, then hides progress and reports either the data or an error.
 */
package com.lordenor.qwapp.ui.shopping.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.lordenor.qwapp.api.GoodsAttrsService;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.entity.GoodsPropertyEntity;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.presenter.BasePresenter;
import com.lordenor.qwapp.ui.shopping.view.GoodsPropertyView;

/**
 * 商品属性
 */
public class GoodsPropertyPresenter extends BasePresenter<GoodsPropertyView> {

    /**
     * @param bundle 商品id在 extra_id 中
     */
    public void getGoodsPropertyData(Activity activity, Bundle bundle) {
        view.showProgress();
        // The product id is read from the bundle's "extra_id" at call time and passed straight to
        // GoodsAttrsService.
        addSubscription(BaseModel.toSubscribe(RetrofitUtil.createApi(activity, GoodsAttrsService.class).getGoodsAttrs(bundle.getString("extra_id")),
                new BaseSubscriber<HttpResult<GoodsPropertyEntity>>() {
                    @Override
                    public void onNext(HttpResult<GoodsPropertyEntity> result) {
                        view.hideProgress();
                        // The payload is forwarded as returned; no status is checked here.
                        view.onGoodsPropertySuccess(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // Progress is hidden before the error callback, matching the success path.
                        view.onGoodsPropertyError();
                    }
                }));
    }
}
