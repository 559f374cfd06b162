// Stand-in for ShareSDK's ShortMessage platform class (its NAME).
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
