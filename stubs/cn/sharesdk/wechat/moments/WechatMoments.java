// Stand-in for ShareSDK's WechatMoments platform class (its NAME).
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
