/*
 * Checks which child fragment HomePageSelectorFragment places in llayout_main. With the online
 * flag off it shows an HtmlFragment on the audit URL. With the flag on it shows
 * ReactHomePageFragment for a default template and HomePageFragment2 for template id 2, and
 * HomePageFragment1 once the server data carries template 1. The open helper creates a new
 * selector each time, and child waits for its child fragment. Preferences and the TemplateManage
 * singleton keep their state between steps, so the order of steps matters.
 */
package com.lordenor.qwapp.ui.home;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.Screens;
import com.lordenor.qwapp.TestAppApplication;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.entity.TemplateEntity;
import com.lordenor.qwapp.manager.PreferenceManager;
import com.lordenor.qwapp.manager.TemplateManage;
import com.lordenor.qwapp.ui.HtmlFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomePageSelectorFragmentTest {

    @Test
    public void offlineShowsAuditPageOnlinePicksHomeByTemplateAndData() throws Exception {
        assertEquals("http://api.m.audit.example/ht1", ((HtmlFragment) child(open())).getArguments().getString("extra_id"));
        // The flag is stored through PreferenceManager, so every later open in this test takes the
        // online branch.
        PreferenceManager.putBoolean(PreferenceManager.PreKey.b是否启动线上地址, true);
        TemplateEntity template = new TemplateEntity();
        // The template object is shared through the singleton, so changing its field below changes
        // what the next open sees.
        TemplateManage.getInstance().setTemplate(template);
        assertTrue(child(open()) instanceof ReactHomePageFragment);

        // Setting the id after registering is enough, because the singleton holds this same
        // object.
        template.sites_template_id = 2;
        HomePageSelectorFragment selector = open();
        selector.setHideDaily();
        HomePageFragment2 home2 = (HomePageFragment2) child(selector);
        // With the daily section hidden, the pager keeps two pages.
        assertEquals(View.GONE, home2.dallyLLayout.getVisibility());
        assertEquals(2, home2.viewPager.getAdapter().getCount());

        // 服务器模板为 1 时首页数据是 HomeEntity1
        TestAppApplication.serveData("\"sites_template_id\": 2", "\"sites_template_id\": 1");
        // A new selector reads the rewritten server data.
        selector = open();
        HomePageFragment1 home1 = (HomePageFragment1) child(selector);
        assertTrue(home1.mListView.getAdapter().getCount() > 0);
        // setHideDaily is called after the child is in place and must still hide dallyV.
        selector.setHideDaily();
        assertEquals(View.GONE, home1.dallyV.getVisibility());
    }

    private static HomePageSelectorFragment open() {
        return (HomePageSelectorFragment) Screens.open(HomePageSelectorFragment.class, null)
                .getSupportFragmentManager().findFragmentById(R.id.layout_FL);
    }

    private static Fragment child(HomePageSelectorFragment selector) throws Exception {
        // The child fragment is added after the selector starts, so the helper waits until the
        // container holds one.
        Waits.until(() -> selector.getChildFragmentManager().findFragmentById(R.id.llayout_main) != null);
        return selector.getChildFragmentManager().findFragmentById(R.id.llayout_main);
    }
}
