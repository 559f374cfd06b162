/*
 * Drives MainActivity under Robolectric: it taps the desktop fragment's categoryTabTv, waits for
 * rv_category to show two rows, and taps the first row's image. It then checks that the started
 * screen carries GoodsListContainerFragment with extra_id c1. Last, it builds that screen from the
 * same intent and checks its title bar text.
 */
package com.lordenor.qwapp.youxie.ui;

import android.app.Activity;
import android.content.Intent;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.ui.FragmentContainerActivity;
import com.lordenor.qwapp.ui.categorys.GoodsListContainerFragment;
import com.lordenor.qwapp.ui.home.DesktopFragment;
import com.lordenor.qwapp.ui.home.MainActivity;
import com.lordenor.qwapp.widget.TitleBarView;
import com.lordenor.qwapp.widget.recyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryYouXieFragmentTest {

    @Test
    public void categoryTabListsServerCategoriesAndTapOpensTitledGoodsList() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DesktopFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_desktop)).categoryTabTv.performClick();
        Waits.until(() -> a.findViewById(R.id.rv_category) != null
                && ((EasyRecyclerView) a.findViewById(R.id.rv_category)).getRecyclerView().getChildCount() == 2);
        ((EasyRecyclerView) a.findViewById(R.id.rv_category)).getRecyclerView().getChildAt(0).findViewById(R.id.iv_img).performClick();
        // The intent is only peeked, not taken, so opened() on the next line can still pop it from
        // the queue, and the same intent then builds the next activity.
        Intent next = shadowOf(a).peekNextStartedActivity();
        assertEquals("c1", HomeYouXieFragmentTest.opened(a, GoodsListContainerFragment.class));

        Activity list = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        assertEquals("居家香氛", ((TitleBarView) list.findViewById(R.id.titleBar)).getTitleTV().getText().toString());
    }
}
