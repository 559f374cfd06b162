/*
 * Holds one circle's info together with a page of its topics.
 */
package com.lordenor.qwapp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子页数据: 圈子信息和帖子列表(按page分页)
 */

public class CircleEntity {
    public CircleInfo circle_info;
    public List<PostItemEntity> circle_topic_list;

    /**
     * Serializable so it can travel in a Bundle. PostItemEntity embeds it, which also requires it
     * to be serializable.
     */
    public static class CircleInfo implements Serializable {
        public int id;                                                      // 圈子id
        public String title;                                                // 圈子名称
        public String img_cover;                                            // 圈子封面
    }
}
