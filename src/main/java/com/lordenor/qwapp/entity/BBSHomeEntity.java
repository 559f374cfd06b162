/*
 * Holds the community home payload, reusing the home ad item and circle info types.
 */
package com.lordenor.qwapp.entity;

import java.util.List;

/**
 * 社区首页数据: 轮播广告, 圈子列表, 帖子列表(按page分页)
 */

public class BBSHomeEntity {
    public List<HomeEntity.HomeItem> top_ads;
    public List<CircleEntity.CircleInfo> circle_list;
    public List<PostItemEntity> topic_list;
}
