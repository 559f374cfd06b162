/*
 * A page of followed users or fans. It exposes its list through PageData, so ListViewHelper can
 * page it like a plain list.
 */
package com.lordenor.qwapp.entity;

import com.lordenor.qwapp.network.ListViewHelper;

import java.util.List;

/**
 * 关注/粉丝列表(按page分页)
 */

public class FollowFansEntity implements ListViewHelper.PageData<FollowFansEntity.Item> {
    public List<Item> list;

    /**
     * A null or empty list makes ListViewHelper stop requesting further pages.
     */
    @Override
    public List<Item> _getList() {
        return list;
    }

    public static class Item {
        public int user_id;                                                 // 用户id
        public String other_name;                                           // 昵称
        public String avatar;                                               // 头像
        public int topic_count;                                             // 发帖数
        public int fans_count;                                              // 粉丝数
        public String rank_name;                                            // 等级名称
        /**
         * Kept as a string, so compare it with string values such as "1", not with integers.
         */
        public String user_label;                                           // 用户标签 如"1","2","3"
        public int community_sex;                                           // 社区性别 1男 2女
    }
}
