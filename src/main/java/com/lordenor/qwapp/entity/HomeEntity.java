/*
 * Holds the data for one home layout, plus the item, goods and floor types that other home layouts
 * share. It also provides the navigation used when an ad or navigation item is tapped.
 * gotoActivity turns a type code and link into a fragment screen launched through NavUtils. It
 * passes the link in a Bundle, and also the title for list and web targets.
 */
package com.lordenor.qwapp.entity;

import android.content.Context;
import android.os.Bundle;

import com.lordenor.qwapp.ui.HtmlFragment;
import com.lordenor.qwapp.ui.categorys.GoodsListContainerFragment;
import com.lordenor.qwapp.ui.shopping.GoodsDetailRootFragemet;
import com.lordenor.qwapp.util.NavUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 《首页2》数据 (首页 template_id 不为1时), 其中的 HomeItem / Goods / Recommend 各首页共用
 */

public class HomeEntity implements Serializable {
    public int template_id;                                                 // 模板id
    public int remaining_time;                                              // 倒计时时间(秒)
    public List<HomeItem> top_ads;                                          // 顶部滚动广告
    public List<HomeItem> pop_layer;                                        // 弹出层
    public List<HomeItem> hot_list;                                         // 分类导航
    public List<HomeItem> promotion_list;                                   // 限时抢购
    public List<HomeItem> ad_list;                                          // 广告组
    public List<Goods> product_recommendation;                              // 商品推荐
    public List<Recommend> other_recommend_list;                            // 专区推荐

    /**
     * 广告/导航项, type 同 HomeEntity1.Promotion: 1商品列表 2链接 3商品详情(link_url 为商品id)
     */
    public static class HomeItem implements Serializable {
        public String main_title;                                           // 标题
        public String subtitle;                                             // 副标题
        public String type_name;
        public int type;                                                    // 跳转类型
        public String link_url;                                             // 跳转链接/商品id
        public String img_url;                                              // 图片链接
    }

    /**
     * 同 HomeEntity1.Goods, 价格与数量都是String
     */
    public static class Goods implements Serializable {
        public String goods_id;
        public String special_id;
        public int special_type;
        public String goods_sn;                                             // 商品货号
        public String goods_name;                                           // 商品名称
        public String market_price;                                         // 商品市场价
        public String app_price;                                            // 商品app端价格
        public String img_url;                                              // 商品图片Url
        public String sold_num;                                             // 已售商品数
        public String seller_note;                                          // 商品卖点
        public String goods_attr;                                           // 商品属性ID
        public String goods_number;                                         // 库存
    }

    /**
     * 楼层, 与《首页1》的楼层相同
     */
    public static class Recommend extends HomeEntity1.Recommend {
    }

    /**
     * 广告点击跳转
     */
    public static void gotoActivity(HomeItem item, Context context) {
        // Uses main_title as the screen title; subtitle, type_name and img_url do not affect
        // navigation.
        gotoActivity(item.type, item.link_url, item.main_title, context);
    }

    /**
     * 跳转: 1 商品列表, 2 网页链接, 3 商品详情(link为商品id); 其他类型不跳转
     */
    public static void gotoActivity(int type, String link, String title, Context context) {
        // A fresh Bundle is built even for unknown types, where it is simply dropped.
        Bundle bundle = new Bundle();
        switch (type) {
            case 1:     // 商品列表
                // Each target reads its id from extra_id, so all three cases store the link under
                // that key.
                bundle.putString("extra_id", link);
                // Types 1 and 2 also pass the title as extra_String. For example, type 1 with link
                // "c12" and title "Shoes" opens GoodsListContainerFragment with both extras.
                bundle.putString("extra_String", title);
                NavUtils.startActivityForFragment(context, GoodsListContainerFragment.class, bundle);
                break;
            case 2:     // 链接
                bundle.putString("extra_id", link);
                bundle.putString("extra_String", title);
                NavUtils.startActivityForFragment(context, HtmlFragment.class, bundle);
                break;
            case 3:     // 商品详情
                // Type 3 passes no title; a link of "1024" opens GoodsDetailRootFragemet with
                // extra_id "1024".
                bundle.putString("extra_id", link);
                NavUtils.startActivityForFragment(context, GoodsDetailRootFragemet.class, bundle);
                break;
            // Unknown types, including 0, are ignored rather than reported.
            default:
                break;
        }
    }
}
