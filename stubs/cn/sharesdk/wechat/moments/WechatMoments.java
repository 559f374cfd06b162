// Stand-in for ShareSDK's WechatMoments platform class: records calls, lets the code run.
package cn.sharesdk.wechat.moments;

/** Only the platform name the app uses as the key of its settings. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
