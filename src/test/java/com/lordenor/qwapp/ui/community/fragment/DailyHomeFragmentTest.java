/*
 * Starts MainActivity, switches the desktop to the daily tab and finds DailyHomeFragment in the
 * rl_homepage_content container. It waits until the list is filled and its first row is laid out,
 * then taps that row. The tap must start a container intent for BBSDetailFragment with post id
 * "5".
 */
package com.lordenor.qwapp.ui.community.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.ui.bbs.detail.view.BBSDetailFragment;
import com.lordenor.qwapp.ui.home.DesktopFragment;
import com.lordenor.qwapp.ui.home.MainActivity;
import com.lordenor.qwapp.widget.recyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyHomeFragmentTest {

    @Test
    public void dailyTabShowsDailyPostsAndOpensOne() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DesktopFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_desktop)).dailyTabTv.performClick();
        Waits.until(() -> true);
        DailyHomeFragment daily = (DailyHomeFragment) a.getSupportFragmentManager().findFragmentById(R.id.rl_homepage_content);
        RecyclerView list = ((EasyRecyclerView) daily.getView().findViewById(R.id.recycler)).getRecyclerView();
        // The adapter holds the two daily posts plus one more item. A holder must also exist for
        // position 0, or there would be no row view to click.
        Waits.until(() -> daily.adapter.getItemCount() == 2 + 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent post = shadowOf(a).getNextStartedActivity();
        assertEquals(BBSDetailFragment.class, post.getSerializableExtra("extra_Class"));
        // The first row stands for post 5 in the stub data.
        assertEquals("5", post.getBundleExtra("extra_bundle").getString("extra_id"));
    }
}
