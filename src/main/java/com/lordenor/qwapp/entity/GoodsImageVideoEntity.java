/*
 * Image and video content for one goods item.
 */
package com.lordenor.qwapp.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品图文详情: 图片列表和视频地址(无视频为空串)
 */

public class GoodsImageVideoEntity {
    /**
     * Both fields start non-null, so an object created without data has an empty list and an empty
     * video string.
     */
    public List<ImageUrls> url_list = new ArrayList<>();
    public String vedio_url = "";

    public static class ImageUrls {
        public String img_url;
        public int img_with;                                                // 图片宽
        public int img_height;                                              // 图片高
    }
}
