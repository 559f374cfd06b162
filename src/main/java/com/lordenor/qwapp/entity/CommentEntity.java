/*
 * One topic comment, as returned by the comment list and by sendComment.
 */
package com.lordenor.qwapp.entity;

/**
 * 帖子评论
 */

public class CommentEntity {
    public int id;                                                          // 评论id
    public int user_id;                                                     // 评论人id
    public String user_name;                                                // 评论人昵称
    public String avatar;                                                   // 评论人头像
    public String content;                                                  // 评论内容
    /**
     * Seconds, not milliseconds; multiply by 1000 before building a Date.
     */
    public long send_time;                                                  // 评论时间(秒)
}
