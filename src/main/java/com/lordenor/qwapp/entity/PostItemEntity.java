/*
 * One community topic. It serves both as a list row and, with the fields marked for detail filled
 * in, as the full topic returned by the detail, praise and collect calls.
 */
package com.lordenor.qwapp.entity;

import java.io.Serializable;

/**
 * 帖子列表项
 */

public class PostItemEntity implements Serializable {
    public int id;                                                          // 帖子id
    public String title;                                                    // 标题
    public String cover_img;                                                // 封面图
    public int user_id;                                                     // 发帖人id
    public String user_name;                                                // 发帖人昵称
    public String avatar;                                                   // 发帖人头像
    public int is_top;                                                      // 1 置顶
    public long send_time;                                                  // 发帖时间(秒)
    public int click_count;                                                 // 阅读数
    public int comment_count;                                               // 评论数
    public int praise_count;                                                // 点赞数
    public CircleEntity.CircleInfo circle_info;                             // 所属圈子
    public String content;                                                  // 帖子内容(html) 详情
    public int reward_count;                                                // 打赏数 详情
    /**
     * praiseTopic and collectTopic return the topic with is_praise or is_collect set to the new
     * state, so replace the held object with the response.
     */
    public int is_praise;                                                   // 1 当前用户已点赞 详情
    public int is_collect;                                                  // 1 当前用户已收藏 详情
    public int is_follow;                                                   // 1 当前用户已关注发帖人 详情
    public String user_label;                                               // 发帖人标签 详情
    public int community_sex;                                               // 发帖人社区性别 详情
    public HomeEntity.Goods goods_info;                                     // 关联商品, 没有为null 详情
}
