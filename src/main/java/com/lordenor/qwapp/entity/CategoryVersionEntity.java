/*
 * Pairs a category link with the goods-list version to show.
 */
package com.lordenor.qwapp.entity;

/**
 * 分类的商品列表版本 (同 CategoryEntity.SubCategoryBean.app_show_version)
 */

public class CategoryVersionEntity {
    public String link_url;
    public int app_show_version;
}
