package com.lordenor.qwapp.entity;

/**
 * 用户信息
 */

public class UserInfoEntity {
    /**
     * UserManager caches this as Gson JSON. Renaming a field changes its JSON key, so an older
     * cached value would no longer fill that field.
     */
    public int user_id;
    public String user_name;                                                // 昵称
    public String avatar;                                                   // 头像
    public String rank_name;                                                // 等级名称
    public String user_label;                                               // 用户标签
    public int community_sex;                                               // 社区性别 1男 2女
    public int fans_count;                                                  // 粉丝数
    public int follow_count;                                                // 关注数
    public int topic_count;                                                 // 发帖数
    public int is_follow;                                                   // 1 当前用户已关注此用户(社区用户主页)
    public int coupon_count;                                                // 可用优惠券数
    public int pay_points;                                                  // 积分
}
