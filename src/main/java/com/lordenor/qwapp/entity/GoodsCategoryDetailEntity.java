/*
 * One page of goods for a list, together with the filter options the list screen can offer.
 */
package com.lordenor.qwapp.entity;

import java.util.List;

/**
 * 商品列表(按page分页)和筛选项
 */

public class GoodsCategoryDetailEntity {
    public List<GoodsInfo> goods_list;
    public Screening screening;

    /**
     * Prices and counts arrive as strings. is_new and hot use the string "1" as their flag, while
     * is_free_shipping uses the int 1.
     */
    public static class GoodsInfo {
        public String goods_id;
        public String goods_name;
        public String img_url;
        public String app_price;
        public String market_price;
        public String sold_num;                                             // 已售
        public String comment_num;                                          // 评价数
        public String is_new;                                               // "1" 新品
        public String hot;                                                  // "1" 热卖
        public int is_free_shipping;                                        // 1 包邮
    }

    /**
     * 筛选项
     */
    public static class Screening {
        public List<Brands> brands;
        public List<PriceGrade> price_grade;
        public List<Characteristic> characteristic;
    }

    public static class Brands {
        public int brand_id;
        public String brand_name;
    }

    /**
     * min and max are ints here, while getGoodsListBy takes its min and max as strings.
     */
    public static class PriceGrade {
        public int min;
        public int max;
    }

    public static class Characteristic {
        public String chara;                                                // 特性值(请求参数)
        public String chara_name;                                           // 显示名称
    }
}
