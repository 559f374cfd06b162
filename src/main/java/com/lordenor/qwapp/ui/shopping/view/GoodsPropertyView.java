/*
 * Receives the product attribute result: the loaded entity on success, or a bare error callback.
 */
package com.lordenor.qwapp.ui.shopping.view;

import com.lordenor.qwapp.entity.GoodsPropertyEntity;
import com.lordenor.qwapp.presenter.BaseView;

/**
 * 商品属性的回调
 */
public interface GoodsPropertyView extends BaseView {

    void onGoodsPropertySuccess(GoodsPropertyEntity entity);

    void onGoodsPropertyError();
}
