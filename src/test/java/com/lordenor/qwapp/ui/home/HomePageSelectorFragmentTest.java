package com.lordenor.qwapp.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.TestAppApplication;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.constant.Canstants;
import com.lordenor.qwapp.entity.TemplateEntity;
import com.lordenor.qwapp.manager.PreferenceManager;
import com.lordenor.qwapp.manager.TemplateManage;
import com.lordenor.qwapp.stubserver.ShopServer;
import com.lordenor.qwapp.ui.FragmentContainerActivity;
import com.lordenor.qwapp.ui.HtmlFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomePageSelectorFragmentTest {

    @Test
    public void offlineShowsAuditPageOnlinePicksHomeByTemplateAndData() throws Exception {
        assertEquals("http://api.m.audit.example/ht1", ((HtmlFragment) child(open())).getArguments().getString("extra_id"));
        PreferenceManager.putBoolean(PreferenceManager.PreKey.b是否启动线上地址, true);
        TemplateEntity template = new TemplateEntity();
        TemplateManage.getInstance().setTemplate(template);
        assertTrue(child(open()) instanceof ReactHomePageFragment);

        template.sites_template_id = 2;
        HomePageSelectorFragment selector = open();
        selector.setHideDaily();
        HomePageFragment2 home2 = (HomePageFragment2) child(selector);
        assertEquals(View.GONE, home2.dallyLLayout.getVisibility());
        assertEquals(2, home2.viewPager.getAdapter().getCount());

        // 服务器模板为 1 时首页数据是 HomeEntity1
        File file = File.createTempFile("shop", ".json");
        Files.write(file.toPath(), new String(Files.readAllBytes(new File("stubs/server/shop.json").toPath()), "UTF-8")
                .replace("\"sites_template_id\": 2", "\"sites_template_id\": 1").getBytes("UTF-8"));
        ShopServer.stop(TestAppApplication.server);
        System.setProperty("shop.data", file.getPath());
        Canstants.HOST_URL = TestAppApplication.server = ShopServer.start(0);
        System.clearProperty("shop.data");
        selector = open();
        HomePageFragment1 home1 = (HomePageFragment1) child(selector);
        assertTrue(home1.mListView.getAdapter().getCount() > 0);
        selector.setHideDaily();
        assertEquals(View.GONE, home1.dallyV.getVisibility());
    }

    private static HomePageSelectorFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.EXTRA_CLASS, HomePageSelectorFragment.class);
        return (HomePageSelectorFragment) Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.layout_FL);
    }

    private static Fragment child(HomePageSelectorFragment selector) throws Exception {
        Waits.until(() -> selector.getChildFragmentManager().findFragmentById(R.id.llayout_main) != null);
        return selector.getChildFragmentManager().findFragmentById(R.id.llayout_main);
    }
}
