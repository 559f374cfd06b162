/*
 * Lists a goods item's specification parameters as name and value string pairs.
 */
package com.lordenor.qwapp.entity;

import java.util.List;

/**
 * 商品属性
 */

public class GoodsPropertyEntity {
    public List<Parameter> parameter;

    public static class Parameter {
        public String attr_name;                                            // 属性名
        public String attr_value;                                           // 属性值
    }
}
