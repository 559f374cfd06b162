/*
 * Data holder for the first home page layout. It holds a template id, a countdown, lists of ads,
 * pop-up and hot-search items typed as HomeEntity.HomeItem, promotions, recommended goods and
 * recommendation sections. The outer class and its three nested classes implement Serializable, so
 * they can go through Java serialization as far as the HomeItem lists allow. Goods keeps every
 * value, prices and counts included, as a String, while Promotion uses int and double. A caller
 * formatting prices therefore picks the matching _toPrice overload.
 */
package com.lordenor.qwapp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 《首页1》数据
 */

public class HomeEntity1 implements Serializable {
    public int template_id;                                                 // 模板id
    public int remaining_time;                                              // 倒计时时间
    public List<HomeEntity.HomeItem> top_ads;                               // 顶部滚动广告
    public List<HomeEntity.HomeItem> pop_layer;                             // 弹出层
    public List<HomeEntity.HomeItem> hot_list;                              // 热搜
    public List<Promotion> promotion_list;
    public List<Goods> product_recommendation;                              // 商品推荐
    public List<Recommend> other_recommend_list;                            // 专区推荐

    public static class Promotion implements Serializable {
        public String special_id;                                           // 活动ID
        public int special_type;                                            // 活动类型'1商品 2链接 3app内商品 4店铺'
        public String img_url;                                              // 图片链接
        /**
         * Numeric here, unlike Goods.app_price, so it goes through the double overload of price
         * formatting.
         */
        public double app_price;
        public int goods_id;
        public int goods_attr;
        public String goods_name;
    }

    public static class Goods implements Serializable {
        /**
         * A String, while Promotion.goods_id is an int, so ids from the two lists need conversion
         * before they can be compared.
         */
        public String goods_id;
        public String special_id;
        public String special_type;
        public String goods_sn;                                             // 商品货号,唯一表示一个商品
        public String goods_name;                                           // 商品名称
        public String market_price;                                         // 商品市场价
        public String app_price;                                            // 商品app端价格
        public String img_url;                                              // 商品图片Url
        public String sold_num;                                             // 已售商品数
        public String sort_order;                                           // 排序
        public String user_number;                                          // 浏览用户数
        public String difference;                                           // 店铺进行打折商品app_price与market_price差额
        public String special_price;                                        // 专场价格
        public String discount;                                             // 打折折扣,折扣79即7.9折
        public String seller_note;                                          // 商品卖点，醒目显示在商品名称下方
        public String goods_attr;                                           // 商品属性ID,english string
        public String goods_number;                                         // 库存
    }

    public static class Recommend implements Serializable {
        public String main_title;
        public String subtitle;
        public int type;
        public String link_url;
        /**
         * Each section carries its own ad list, typed with the same HomeItem as the top-level
         * lists.
         */
        public List<HomeEntity.HomeItem> ad_list;
    }
}
