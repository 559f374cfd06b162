/*
 * Starts the app process: onCreate stores the application context, copies build keys into
 * Canstants and opens preferences on the calling thread, then hands Fresco, the core manager,
 * channel lookup, crash reporting, statistics, the X5 web core, CodePush, user state, sharing and
 * push setup to one Observable run on an RxJava io thread. It then registers component services
 * with Router and starts the school component. The channel name chosen inside that background task
 * feeds crash reporting, statistics and push tags, so those steps must stay after the lookup. The
 * nested HJReactNativeHost supplies React Native packages and the bundle, and the same instance
 * goes to CodePush and to getReactNativeHost.
 */
package com.lordenor.qwapp;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.BV.LinearGradient.LinearGradientPackage;
import com.baidu.mobstat.StatService;
import com.cboy.rn.splashscreen.SplashScreenReactPackage;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.hongju.component_school.applike.SchoolAppLike;
import com.hongju.componentservice.host.MainService;
import com.hongju.componentservice.user.UserService;
import com.luojilab.component.componentlib.router.Router;
import com.meituan.android.walle.WalleChannelReader;
import com.microsoft.codepush.react.CodePush;
import com.microsoft.codepush.react.ReactInstanceHolder;
import com.ocetnik.timer.BackgroundTimerPackage;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.lordenor.qwapp.componentservice.MainServiceImpl;
import com.lordenor.qwapp.componentservice.UserServiceImpl;
import com.lordenor.qwapp.constant.Canstants;
import com.lordenor.qwapp.http.BaseSubscriber;
import com.lordenor.qwapp.manager.PreferenceManager;
import com.lordenor.qwapp.manager.UserManager;
import com.lordenor.qwapp.react.pkg.HJRectPackage;
import com.selsaza.core.debug.LogUtil;
import com.selsaza.core.manager.ZsxApplicationManager;
import com.selsaza.core.utils._Systems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Application,进行各 SDK 的初始化.
 *
 */
public class AppApplication extends Application implements ReactApplication {
    private static final String TAG = "Tinker.AppApplication";
    //客户端上下文
    private static Context context = null;

    /**
     * Created with the instance, so it already exists when onCreate passes it to CodePush and when
     * React Native asks getReactNativeHost for it.
     */
    private final HJReactNativeHost mReactNativeHost = new HJReactNativeHost(this);


    @Override
    public void onCreate() {
        super.onCreate();

        // Kept in the static field so getAppContext can serve code that has no Context of its own;
        // it stays null until this line runs.
        context = getApplicationContext();
        try {
            // Loads AsyncTask on the main thread before any background work starts, so its static
            // handler is bound to the main looper; any failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }

        // Copied into Canstants synchronously, so code reading these keys after onCreate returns
        // already sees them.
        Canstants.APP_KEY = BuildConfig.APP_KEY_WEIBO;
        Canstants.APP_ID_WERXIN = BuildConfig.APP_ID_WEIXIN;
        Canstants.AppSecret_WERXIN = BuildConfig.APPSECRET_WEIXIN;

        // Opened before the background task because initPush, run later on the io thread, reads
        // and writes through PreferenceManager.
        PreferenceManager.init(AppApplication.this);
        // Everything in call runs once on an io-scheduler thread after subscribe; onCreate does
        // not wait, so the Router services below can be registered before these SDKs are ready.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                initFresco();
                //ZsxApplicationManager
                ZsxApplicationManager.builder(AppApplication.this)
                        .setMonitorNet(true)
                        .setLogDebug(false)
                        .build();
                // A Walle channel written into the package wins; otherwise the meta-data under
                // Canstants.BAIDU_CHANNLE is used; if both are empty, CHANNEL_NAME keeps the value
                // Canstants already had.
                String market = WalleChannelReader.getChannel(AppApplication.this);
                if (market != null && !market.isEmpty()) {
                    Canstants.CHANNEL_NAME = market;
                } else {
                    String channle = _Systems.getMetaDataFromApplication(context, Canstants.BAIDU_CHANNLE);
                    if (!TextUtils.isEmpty(channle)) {
                        Canstants.CHANNEL_NAME = channle;
                    }
                }
                //腾讯初始化bug管理
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(AppApplication.this);
                // Crash reports are tagged with the channel picked just above, so this must stay
                // after the lookup.
                strategy.setAppChannel(Canstants.CHANNEL_NAME);
                CrashReport.initCrashReport(AppApplication.this, "YOUR_BUGLY_APP_ID", false, strategy);

                // Statistics get the same channel as crash reporting.
                initBaiduStatistics(Canstants.CHANNEL_NAME);
                initX5WebView();
                CodePush.setReactInstanceHolder(mReactNativeHost);
                UserManager.getInstance().init();
                // The int from meta-data APP_ID_QQ is appended as decimal text to the build
                // prefix; this must precede initShareSdk, which puts APP_ID_QQ into the QQ and
                // QZone settings.
                Canstants.APP_ID_QQ = BuildConfig.APPSECRET_QQ + getMetaData("APP_ID_QQ");
                initShareSdk();
                try {
                    // A SecurityException here is caught and dropped; other exceptions leave call
                    // and reach the subscriber's onError.
                    initPush();
                } catch (SecurityException e) {

                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber());
        // Keyed by the interface's simple name, so Router lookups under that name get these
        // implementations; this runs on the main thread right after scheduling.
        Router.getInstance().addService(UserService.class.getSimpleName(), new UserServiceImpl());
        Router.getInstance().addService(MainService.class.getSimpleName(), new MainServiceImpl());
        new SchoolAppLike().onCreate();
    }


    /**
     * Starts JPush, sends version and channel tags only when they differ from the last confirmed
     * set, and installs notification builder 1.
     */
    private void initPush() {
        if (LogUtil.DEBUG) {
            JPushInterface.setDebugMode(true);     // 设置开启日志,发布时请关闭日志
        }
        JPushInterface.init(this);     // 初始化 JPush

        // LinkedHashSet keeps insertion order, so toString gives stable text to compare with the
        // stored value.
        Set<String> tagSet = new LinkedHashSet<>();
        // Version tag drops dots and channel tag drops hyphens; version 4.2.2 with no channel
        // gives the set [422].
        tagSet.add(_Systems.getAppVersionName(getApplicationContext()).replace(".", ""));
        if (Canstants.CHANNEL_NAME != null) {
            tagSet.add(Canstants.CHANNEL_NAME.replace("-", ""));
        }
        // Tags go out only when this text differs from the stored one, so a first launch, new
        // version or new channel triggers setTags and later launches skip it.
        if (!tagSet.toString().equals(PreferenceManager.getString(PreferenceManager.PreKey.s注册推送Tag, null))) {
            TagAliasCallback mTagsCallback = new TagAliasCallback() {
                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    switch (code) {
                        case 0:
                            if (LogUtil.DEBUG) {
                                LogUtil.e(this, "code:" + code + " alias:" + alias + " tag:" + tags);
                            }
                            // The text is stored only on code 0, so a failed call leaves the old
                            // value and the tags are sent again on the next launch.
                            PreferenceManager.putString(PreferenceManager.PreKey.s注册推送Tag, tags.toString());
                            break;
                        default:
                            if (LogUtil.DEBUG) {
                                LogUtil.e(this, "setTags error");
                            }
                            break;
                    }
                }
            };
            JPushInterface.setTags(getApplicationContext(), tagSet, mTagsCallback);
        }

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getApplicationContext());
        builder.statusBarDrawable = R.mipmap.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为铃声
        // Builder id 1 is the one a push must name to get this icon, removal on tap and the
        // default sound.
        JPushInterface.setPushNotificationBuilder(1, builder);

    }

    /**
     * When the build key is empty, ShareSDK is not initialised and no platform info is registered.
     */
    private void initShareSdk() {
        String appKey = BuildConfig.APP_KEY_SHARE_SDK;
        if (TextUtils.isEmpty(appKey)) {
        } else {
            ShareSDK.initSDK(this, appKey);
            initSharePlatformInfo();
        }
    }

    /**
     * 这一部分代码放在开线程里面进行加载数据  逻辑都没在主线程中做
     */
    private void initSharePlatformInfo() {
        // 微信分享
        HashMap<String, Object> map_circle = new HashMap<String, Object>();
        // Each platform gets its own map, passed to setPlatformDevInfo under that platform's NAME.
        HashMap<String, Object> map_wxFriend = new HashMap<String, Object>();
        HashMap<String, Object> map_qzone = new HashMap<String, Object>();
        HashMap<String, Object> map_qqFriend = new HashMap<String, Object>();
        HashMap<String, Object> map_shortMessage = new HashMap<String, Object>();
        HashMap<String, Object> map_email = new HashMap<String, Object>();
        /*------------------------------微信朋友圈--------------------------------*/
        //设置微信AppId，此项必须设置
        map_circle.put("AppId", BuildConfig.APP_ID_WEIXIN);
        //设置微信AppSecret，此项必须设置
        map_circle.put("AppSecret", BuildConfig.APPSECRET_WEIXIN);
        //设置微信分享是否启用
        map_circle.put("Enable", "true");
        // Flags are given as strings, the same way as Enable above.
        map_circle.put("BypassApproval", "false");
        map_circle.put("ShortLinkConversationEnable", "true");
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, map_circle);

        /*--------------------------------微信好友-------------------------------*/
        map_wxFriend.put("AppId", BuildConfig.APP_ID_WEIXIN);
        map_wxFriend.put("AppSecret", BuildConfig.APPSECRET_WEIXIN);
        map_wxFriend.put("Enable", "true");
        map_wxFriend.put("BypassApproval", "false");
        map_wxFriend.put("ShortLinkConversationEnable", "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, map_wxFriend);

        /*----------------------------------QQ空间--------------------------------*/
        map_qzone.put("AppId", Canstants.APP_ID_QQ);
        map_qzone.put("AppKey", "");
        map_qzone.put("ShareByAppClient", "true");
        map_qzone.put("Enable", "true");
        map_qzone.put("ShortLinkConversationEnable", "true");
        ShareSDK.setPlatformDevInfo(QZone.NAME, map_qzone);

        /*---------------------------------QQ好友之间-----------------------------*/
        map_qqFriend.put("AppId", Canstants.APP_ID_QQ);
        map_qqFriend.put("AppKey", "");
        map_qqFriend.put("Enable", "true");
        map_qqFriend.put("ShareByAppClient", "true");
        map_qqFriend.put("ShortLinkConversationEnable", "true");
        ShareSDK.setPlatformDevInfo(QQ.NAME, map_qqFriend);

        /*-----------------------------------短信----------------------------------*/
        map_shortMessage.put("ShortLinkConversationEnable", "true");
        // SMS sharing only enables short-link conversion; no credentials are set.
        ShareSDK.setPlatformDevInfo(ShortMessage.NAME, map_shortMessage);

    }


    private void initX5WebView() {
        //x5内核初始化设置
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Settings are applied before initX5Environment, which reports progress to callbacks that
        // do nothing here.
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

    }

    /**
     * Builds the image pipeline with request logging, downsampling and ARGB_8888 bitmaps at 4
     * bytes per pixel; Fresco must be initialised before any Fresco view or request, and here that
     * happens on the io thread.
     */
    private void initFresco() {
        Set<RequestListener> requestListeners = new HashSet<>();
        requestListeners.add(new RequestLoggingListener());
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setRequestListeners(requestListeners)
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.ARGB_8888)
                .build();
        Fresco.initialize(this, config);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getAppContext() {
        return context;
    }


    /**
     *
     *  百度统计的初始化方法
     */
    private void initBaiduStatistics(String channle) {
        // Uses the static context, which onCreate sets before scheduling the task that calls this.
        StatService.setAppChannel(context, channle, false);  //baidu渠道统计
        StatService.autoTrace(this, true, false);  //设置开启activity自动页面统计功能;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so classes in secondary dex files are loadable
        // once onCreate starts.
        MultiDex.install(base);
    }

    /**
     * 读取 application 节点 meta-data 中的 int 值
     *
     * @param name
     * @return
     */
    public int getMetaData(String name) {
        // Reads the int under name from the application meta-data; Bundle.getInt returns 0 when
        // the key is absent.
        ApplicationInfo appInfo = null;
        try {
            appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appInfo.metaData.getInt(name);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    //ReactNative 宿主 start
    public class HJReactNativeHost extends ReactNativeHost implements ReactInstanceHolder {

        /**
         * ReactNativeHost keeps the Application, which getPackages reads back through
         * getApplication.
         */
        protected HJReactNativeHost(Application application) {
            super(application);
        }

        @Override
        public boolean getUseDeveloperSupport() {
            // Developer support follows the build type; with DEBUG false the bundle comes from
            // getJSBundleFile rather than a packager.
            return BuildConfig.DEBUG;
            // 控制ReactNative 页面
        }


        @Override
        protected List<ReactPackage> getPackages() {
            // Each call builds new package instances; CodePush gets the deployment key and the
            // debug flag.
            List<ReactPackage> list = new ArrayList<>();
            list.add(new MainReactPackage());
            list.add(new HJRectPackage());
            list.add(new CodePush(BuildConfig.CODEPUSH_KEY, getApplication(), BuildConfig.DEBUG));
            list.add(new SplashScreenReactPackage());
            list.add(new LinearGradientPackage());
            list.add(new BackgroundTimerPackage());
            return list;
        }

        @Nullable
        @Override
        protected String getJSBundleFile() {

            // CodePush gives the path of an installed downloaded update if there is one, else the
            // packaged asset index.sign.bundle.
            return CodePush.getJSBundleFile("index.sign.bundle");
        }

        @Override
        protected String getJSMainModuleName() {
            // Module name requested from the dev server when developer support is on.
            return "react/index.sign";
        }
    }

}
