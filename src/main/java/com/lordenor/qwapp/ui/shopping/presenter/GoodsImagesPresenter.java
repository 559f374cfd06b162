/*
 * Fetches a product's image and video details for a GoodsImagesView: shows progress, requests by
 * the id in the bundle, then hides progress and reports either the data or an error.
 */
package com.lordenor.qwapp.ui.shopping.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.lordenor.qwapp.api.GoodsImagesService;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.entity.GoodsImageVideoEntity;
import com.lordenor.qwapp.entity.HttpResult;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.presenter.BasePresenter;
import com.lordenor.qwapp.ui.shopping.view.GoodsImagesView;

/**
 * 商品图文详情
 */
public class GoodsImagesPresenter extends BasePresenter<GoodsImagesView> {

    /**
     * @param bundle 商品id在 extra_id 中
     */
    public void getImagesData(Activity activity, Bundle bundle) {
        view.showProgress();
        // The product id is read from the bundle at call time and passed straight to the request.
        addSubscription(BaseModel.toSubscribe(RetrofitUtil.createApi(activity, GoodsImagesService.class).getGoodsImages(bundle.getString("extra_id")),
                new BaseSubscriber<HttpResult<GoodsImageVideoEntity>>() {
                    @Override
                    public void onNext(HttpResult<GoodsImageVideoEntity> result) {
                        view.hideProgress();
                        // The payload is forwarded as returned; no status is checked here.
                        view.onGoodsImagesSuccess(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.onGoodsImagesError();
                    }
                }));
    }
}
