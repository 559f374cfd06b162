/*
 * Coupon data whose amounts and times arrive as strings and are parsed where they are used.
 */
package com.lordenor.qwapp.entity;

/**
 * 优惠券
 */

public class CouponsEntity {
    public String coupon_id;                                                // 优惠券id
    public String coupon_sn;                                                // 优惠码
    public String coupon_name;                                              // 名称
    public String coupon_money;                                             // 面额
    /**
     * CouponAdapter parses this as a double and treats an empty or non-positive value as no
     * threshold.
     */
    public String min_amount;                                               // 满多少可用
    /**
     * Epoch seconds as a decimal string; CouponAdapter parses it with Long.parseLong.
     */
    public String start_time;                                               // 有效期开始(秒)
    public String end_time;                                                 // 有效期结束(秒)
    /**
     * 兑换接口: 1 兑换成功; 列表中: 1 可用 2 已使用 3 已过期
     */
    public int status;
    public String description;                                              // 使用说明
}
