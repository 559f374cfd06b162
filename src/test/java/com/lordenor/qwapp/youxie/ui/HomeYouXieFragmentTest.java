/*
 * Starts MainActivity with HOST_URL closed so the home fragment shows its reload button. It feeds
 * the fragment ad data directly, then reloads against the test server and checks the goods and
 * category grids. It also checks where taps on the banner, corner ad, goods, post and more link
 * lead, and the content list's title. opened() is also used by the other tests in this package.
 */
package com.lordenor.qwapp.youxie.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lordenor.qwapp.R;
import com.lordenor.qwapp.TestAppApplication;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.constant.Canstants;
import com.lordenor.qwapp.ui.bbs.detail.view.BBSDetailFragment;
import com.lordenor.qwapp.ui.categorys.GoodsListContainerFragment;
import com.lordenor.qwapp.ui.home.MainActivity;
import com.lordenor.qwapp.ui.shopping.GoodsDetailRootFragemet;
import com.lordenor.qwapp.youxie.entity.HomeYouXieEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeYouXieFragmentTest {

    @Test
    public void homeTabRetriesAfterFailureShowsServerSectionsAndTapsOpenTheirPages() throws Exception {
        Canstants.HOST_URL = "http://127.0.0.1:9";
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Waits.until(() -> a.findViewById(R.id.btn_reLoad) != null);
        HomeYouXieFragment home = (HomeYouXieFragment) a.getSupportFragmentManager().findFragmentById(R.id.rl_homepage_content);
        // Three empty ads parsed by Gson; the assert expects iv_longAd not to get a click listener
        // from ad data that has no fields.
        home.initAdList(new Gson().fromJson("{ad_list:[{},{},{}]}", HomeYouXieEntity.class));
        assertFalse(a.findViewById(R.id.iv_longAd).hasOnClickListeners());
        Canstants.HOST_URL = TestAppApplication.server;
        a.findViewById(R.id.btn_reLoad).performClick();
        GridView goods = a.findViewById(R.id.grid_goods);
        // Six goods views show the reload's answer has been laid out; by then the reload button is
        // gone from the view tree.
        Waits.until(() -> goods.getChildCount() == 6);
        assertNull(a.findViewById(R.id.btn_reLoad));
        assertEquals(2, ((GridView) a.findViewById(R.id.grid_category)).getCount());

        ((ViewPager) a.findViewById(R.id.vp_banner)).getChildAt(0).performClick();
        assertEquals("c1", opened(a, GoodsListContainerFragment.class));
        a.findViewById(R.id.iv_right_top_ad).performClick();
        assertEquals("103", opened(a, GoodsDetailRootFragemet.class));
        goods.getChildAt(0).performClick();
        assertEquals("101", opened(a, GoodsDetailRootFragemet.class));
        ((RecyclerView) a.findViewById(R.id.rv_communication)).getChildAt(0).performClick();
        // For the post, only the fragment class is checked; its extra_id is not compared.
        opened(a, BBSDetailFragment.class);
        a.findViewById(R.id.tv_post_more).performClick();
        // The more link starts MainActivity itself; -1 is returned if extra_Integer is absent, so
        // the assert fails in that case.
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("extra_Integer", -1));

        home.initContentList(new Gson().fromJson("{other_recommend_list:[{main_title:'t',ad_list:[{}]}]}", HomeYouXieEntity.class));
        RecyclerView content = a.findViewById(R.id.rv_content);
        // The single content row is waited for rather than read at once.
        Waits.until(() -> content.getChildCount() == 1);
        assertEquals("t", ((TextView) content.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** Checks the fragment the last tap opened; returns its extra_id. */
    static String opened(Activity a, Class<?> fragment) {
        // getNextStartedActivity removes the intent from the queue, so each call checks a
        // different tap. When nothing was started it returns null, and the next line throws.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(fragment, next.getSerializableExtra("extra_Class"));
        return next.getBundleExtra("extra_bundle").getString("extra_id");
    }
}
