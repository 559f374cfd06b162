/*
 * Checks what the application's start does under Robolectric: the channel and QQ constants, the
 * push tags saved in preferences, and the two component services registered with Router. It then
 * runs onCreate again after resetting JPushInterface and checks that no tags are sent a second
 * time, while the notification builder is still set up again.
 */
package com.lordenor.qwapp;

import com.hongju.componentservice.host.MainService;
import com.hongju.componentservice.user.UserService;
import com.lordenor.qwapp.componentservice.MainServiceImpl;
import com.lordenor.qwapp.componentservice.UserServiceImpl;
import com.lordenor.qwapp.constant.Canstants;
import com.lordenor.qwapp.manager.PreferenceManager;
import com.luojilab.component.componentlib.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void firstStartStoresPushTagsOnceAndRegistersServices() throws Exception {
        // The tag preference may be written after setup returns, so the test polls until it holds
        // a value.
        Waits.until(() -> PreferenceManager.getString(PreferenceManager.PreKey.s注册推送Tag, null) != null);
        assertEquals("qqt-quwang", Canstants.CHANNEL_NAME);
        assertEquals("[422, qqtquwang]", PreferenceManager.getString(PreferenceManager.PreKey.s注册推送Tag, null));
        assertEquals("100", Canstants.APP_ID_QQ);
        assertTrue(Router.getInstance().getService(UserService.class.getSimpleName()) instanceof UserServiceImpl);
        assertTrue(Router.getInstance().getService(MainService.class.getSimpleName()) instanceof MainServiceImpl);

        // Clearing JPushInterface first means anything seen after the second onCreate comes from
        // that start alone.
        JPushInterface.reset();
        RuntimeEnvironment.getApplication().onCreate();
        Waits.until(() -> JPushInterface.getPushNotificationBuilder(1) != null);
        // The tag value already stored in preferences keeps a repeat start from sending tags
        // again.
        assertTrue(JPushInterface.getSentTags().isEmpty());
    }
}
