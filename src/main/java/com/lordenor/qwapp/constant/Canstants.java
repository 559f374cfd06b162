/*
 * App-wide constants: an enum that maps known package names to constants, the server base address
 * and URLs built from it, channel identifiers, sharing keys, and the Weibo redirect and scope
 * settings. HOST_URL is a mutable static, but the final URLs are concatenated from it once, at
 * class initialization, so changing HOST_URL later does not change them.
 */
package com.lordenor.qwapp.constant;

import android.text.TextUtils;

/**
 * 常量库
 */

public class Canstants {

    /**
     * 不同应用包名
     */
    public static enum PACKAGE_NAME {
        /**
         * Each constant carries the exact package name that toPackageName compares against,
         * case-sensitively.
         */
        趣网("com.lordenor.qwapp"),
        大象商城("com.hongju.qw"),
        礼包版("com.hongju.qwapp"),
        春色商城("com.hongju.qucc"),
        小草情趣("com.hongju.pala"),
        春潮("com.hongju.pl"),
        鱼水("com.hongju.ys"),
        含羞草("com.hongju.hxc"),
        欢爱("com.hongju.ha"),
        甜心商城("com.hongju.tx"),
        有蜜("com.hongju.ym"),
        啪趣("com.hongju.paqu"),
        枕边("com.hongju.zb"),
        风月("com.hongju.fy"),
        就要情趣("com.hongju.jiuyao"),
        秘密花园("ibuger.baomazaojiaoshequ"),
        玩物("com.hongju.wanwu"),
        /**
         * Fallback constant with an empty package name. Empty input returns before the loop, so it
         * is reached only as the default result.
         */
        其他("");

        /**
         * Public and non-final, so code can change a constant's package name at run time, which
         * changes what toPackageName matches.
         */
        public String packageName;

        private PACKAGE_NAME(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Linear scan that returns the first constant whose packageName equals des exactly; null,
         * empty or unmatched input gives 其他.
         */
        public static PACKAGE_NAME toPackageName(String des) {
            if (!TextUtils.isEmpty(des)) {
                PACKAGE_NAME[] arrays = PACKAGE_NAME.values();
                for (int i = 0; i < arrays.length; i++) {
                    if (des.equals(arrays[i].packageName)) {
                        return arrays[i];
                    }
                }
                return 其他;
            }
            return 其他;

        }
    }

    /**
     * 服务器基本地址
     */
    public static String HOST_URL = "https://api.m.shop.example";

    /**
     * 积分获取界面
     */
    public static final String INTEGRAL_URL = HOST_URL + "/integration?app_type=1";


    /**
     * 用户帮助
     */
    public static final String USER_HELP = HOST_URL + "/help";

    /**
     * 社区积分规则
     */
    public static final String BBS_RULE = HOST_URL + "/help/integration/detail/2366";


    /**
     * 百度渠道识别
     */
    public static String BAIDU_CHANNLE = "CHANNEL_VALUE";
    /**
     * 我们自己的渠道识别
     */
    public static String CHANNEL_NAME = "zapp-quwang";

    /**
     * 友盟key
     */
    public static String APP_KEY = "";

    /**
     * QQ分享需要的 Canstant
     */
    public static String APP_ID_QQ;

    /**
     * 微信分享
     */
    public static String APP_ID_WERXIN = "";
    public static String AppSecret_WERXIN = "";

    /**
     * 新浪微博重定向地址
     */
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    /**
     * 新浪微博请求所需的权限
     */
    public static final String SCOPE = "email," + "direct_messages_read," + "direct_messages_write,"
            + "friendships_groups_read," + "friendships_groups_write," + "statuses_to_me_read," + "follow_app_official_microblog," + "invitation_write";

    /**
     * A fixed suffix beginning with a hyphen, declared final, unlike the channel fields above.
     */
    public final static String XIAOMI = "-xiaomi";

}
