/*
 * Cart contents with the total count and price, as returned by the cart and add-to-cart calls.
 */
package com.lordenor.qwapp.entity;

import java.util.List;

/**
 * 购物车
 */

public class ShopCarEntity {
    public int count;                                                       // 商品总件数(角标显示的数量)
    public String total_price;                                              // 合计金额
    public List<Item> list;                                                 // 购物车中的商品

    public static class Item {
        public String goods_id;
        public String goods_name;                                           // 商品名称
        public String img_url;                                              // 商品图片
        public String app_price;                                            // 单价
        /**
         * number counts one goods item, while count covers the whole cart.
         */
        public int number;                                                  // 件数
    }
}
