// Stand-in for ShareSDK's QQ platform class: records calls, lets the code run.
package cn.sharesdk.tencent.qq;

/** Only the platform name the app uses as the key of its settings. */
public class QQ {
    public static final String NAME = "QQ";
}
