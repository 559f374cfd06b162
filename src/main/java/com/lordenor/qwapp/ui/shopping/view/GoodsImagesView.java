/*
 * Receives the product image result: the loaded entity on success, or a bare error callback.
 */
package com.lordenor.qwapp.ui.shopping.view;

import com.lordenor.qwapp.entity.GoodsImageVideoEntity;
import com.lordenor.qwapp.presenter.BaseView;

/**
 * 商品图文详情的回调
 */
public interface GoodsImagesView extends BaseView {

    void onGoodsImagesSuccess(GoodsImageVideoEntity entity);

    void onGoodsImagesError();
}
