/*
 * Holds one category row from the category list response as plain string fields.
 */
package com.lordenor.qwapp.youxie.entity;

public class CategoryYouXieEntity {
    public String cat_id;
    public String cat_name;
    public String cat_img;
}
