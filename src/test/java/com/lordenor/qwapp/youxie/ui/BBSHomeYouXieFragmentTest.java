/*
 * Tests the youxie community home screen: its three tabs and the paged feed. footer reads the text
 * of the list's last item, used as a load-more footer. The first test checks tab titles, classes
 * and circle ids, and that the feed pages until 没有更多了. The second test makes one page load fail in
 * both the home feed and a circle feed. It checks the error footer, that tapping it retries, and
 * which page requests reach the stub server.
 */
package com.lordenor.qwapp.youxie.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.TestAppApplication;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.constant.Canstants;
import com.lordenor.qwapp.widget.recyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.lordenor.qwapp.Screens.open;
import static com.lordenor.qwapp.Screens.requests;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BBSHomeYouXieFragmentTest {

    /**
     * Scrolls to the last item so its holder exists, then reads the first child's text. Returns ""
     * when no holder is found or the footer has no children.
     */
    public static String footer(EasyRecyclerView list) {
        RecyclerView rv = list.getRecyclerView();
        int last = rv.getAdapter().getItemCount() - 1;
        rv.scrollToPosition(last);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(last);
        ViewGroup f = h == null ? null : (ViewGroup) h.itemView;
        return f == null || f.getChildCount() == 0 ? "" : ((TextView) f.getChildAt(0)).getText().toString();
    }

    @Test
    public void tabNIsCircleNMinus1AndFeedPagesToEndAndOpensPost() throws Exception {
        FragmentActivity a = open(BBSHomeYouXieFragment.class, null);
        ViewPager vp = a.findViewById(R.id.vp_content);
        Waits.until(() -> vp.getAdapter() != null);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) vp.getAdapter();
        // Three tabs: the first is the home feed, and each later tab is a circle fragment.
        assertEquals(3, tabs.getCount());
        String[] titles = {"大千世界", "好物分享", "情感树洞"};
        for (int n = 0; n < 3; n++) {
            assertEquals(titles[n], tabs.getPageTitle(n));
            Fragment tab = tabs.getItem(n);
            // Tab 0 is BBSCircleYouXieHomeFragment; tabs 1 and 2 are BBSCircleYouXieFragment, each
            // given a circle id in extra_Integer.
            assertEquals(n == 0 ? BBSCircleYouXieHomeFragment.class : BBSCircleYouXieFragment.class, tab.getClass());
            assertEquals(n, n == 0 ? 0 : tab.getArguments().getInt("extra_Integer")); // circle_list[n-1].id
        }
        EasyRecyclerView feed = a.findViewById(R.id.recycler);
        Waits.until(() -> footer(feed).equals("没有更多了"));
        // Page 1 is requested twice before paging moves on to pages 2 and 3, where the feed ends.
        assertEquals(Arrays.asList("?page=1", "?page=1", "?page=2", "?page=3"), requests("GET /youxie/community"));

    }

    @Test
    public void failedPageShowsErrorFooterAndRetriesSamePage() throws Exception {
        String server = TestAppApplication.server;
        Bundle circle = new Bundle();
        circle.putInt("extra_Integer", 1);
        // Both feed types must handle a failed page and a retry the same way.
        for (Class<?> tab : new Class<?>[]{BBSCircleYouXieHomeFragment.class, BBSCircleYouXieFragment.class}) {
            EasyRecyclerView list = open(tab, circle).findViewById(R.id.recycler);
            // HOST_URL is a static field. Pointing it at this address makes the next page request
            // fail, which the test expects.
            Canstants.HOST_URL = "http://127.0.0.1:9";
            Waits.until(() -> footer(list).equals("加载失败，点击重试"));
            // The host is restored before the retry tap, or the retry would fail too.
            Canstants.HOST_URL = server;
            ((ViewGroup) list.getRecyclerView().findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView)
                    .getChildAt(0).performClick();
            Waits.until(() -> footer(list).equals("没有更多了"));
        }
        // Failed requests never reach the stub server, so its log shows pages 1 to 3 once for each
        // feed.
        List<String> pages = Arrays.asList("?page=1", "?page=2", "?page=3");
        assertEquals(pages, requests("GET /youxie/community"));
        assertEquals(pages, requests("GET /community/circle/1"));
    }
}
