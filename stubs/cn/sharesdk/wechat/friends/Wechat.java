// Stand-in for ShareSDK's Wechat platform class: records calls, lets the code run.
package cn.sharesdk.wechat.friends;

/** Only the platform name the app uses as the key of its settings. */
public class Wechat {
    public static final String NAME = "Wechat";
}
