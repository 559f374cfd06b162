/*
 * Callback that receives the new cart count as a string.
 */
package com.lordenor.qwapp.listener;

/**
 * 购物车数量变化
 */
public interface ShopCarChangeListener {
    void numChange(String num);
}
