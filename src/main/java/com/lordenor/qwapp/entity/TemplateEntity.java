package com.lordenor.qwapp.entity;

/**
 * 模板: 首页/分类/用户中心各自的模板id
 */

public class TemplateEntity {
    public int sites_template_id;                                           // 首页模板, 0 为React首页
    public int category_template_id;                                        // 分类模板 0发现 1列表 2分类
    public int users_template_id;                                           // 用户中心模板, 0 为默认布局
}
