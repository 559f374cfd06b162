// Stand-in for ShareSDK's QZone platform class: records calls, lets the code run.
package cn.sharesdk.tencent.qzone;

/** Only the platform name the app uses as the key of its settings. */
public class QZone {
    public static final String NAME = "QZone";
}
