/*
 * Data holder for the category home page that CategoryService returns inside HttpResult: a
 * template id plus a list of top-level categories. Each category has a name, one advertisement and
 * its sub-categories. All fields are public, with server-style names and no logic.
 */
package com.lordenor.qwapp.entity;

import java.util.List;

/**
 * 分类Fragment数据
 */

public class CategoryEntity {
    public int template_id;
    public List<CategoryListBean> category_list;

    public static class CategoryListBean {
        public String cat_name;
        public CategoryAdBean category_ad;
        public List<SubCategoryBean> sub_category;


    }

    public static class CategoryAdBean {
        public String main_title;
        public String subtitle;
        public String type_name;
        public int type;
        public String link_url;
        public String img_url;
    }

    public static class SubCategoryBean {
        public String link_url;
        public String cat_img;
        public String cat_name;
        public int app_show_version;
        public int is_hot;
    }
}
