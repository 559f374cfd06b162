// Stand-in for ShareSDK's ShortMessage platform class: records calls, lets the code run.
package cn.sharesdk.system.text;

/** Only the platform name the app uses as the key of its settings. */
public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
