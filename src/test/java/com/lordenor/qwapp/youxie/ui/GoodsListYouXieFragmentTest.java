/*
 * Opens GoodsListContainerFragment through Screens with an extra_id, then checks the results of
 * sort taps and filter-dialog choices by waiting on the price label plus the first row's price. It
 * also checks that load failures show a reload button or a retry footer, and that tapping these
 * loads again. Requests are made to fail or succeed by switching the static Canstants.HOST_URL
 * between CLOSED and TestAppApplication.server, so each switch has to happen before the tap it is
 * meant to affect.
 */
package com.lordenor.qwapp.youxie.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.Screens;
import com.lordenor.qwapp.TestAppApplication;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.constant.Canstants;
import com.lordenor.qwapp.stubserver.ShopServer;
import com.lordenor.qwapp.ui.categorys.GoodsListContainerFragment;
import com.lordenor.qwapp.ui.shopping.GoodsDetailRootFragemet;
import com.lordenor.qwapp.widget.recyclerview.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GoodsListYouXieFragmentTest {
    /**
     * A local address on a port the test expects nothing to answer, so requests sent to it fail.
     */
    private static final String CLOSED = "http://127.0.0.1:9";

    @Test
    public void priceSortTogglesAndFilterChoicesAddUp() throws Exception {
        Activity a = open("c1");
        View price = a.findViewById(R.id.tv_price);
        tap(a, price, "价格↓ ￥129.00");
        tap(a, price, "价格↑ ￥49.90");
        // Sorting by sales leaves the price label and its arrow unchanged and only reorders the
        // rows; the next price tap shows the descending arrow again.
        tap(a, a.findViewById(R.id.tv_sales), "价格↑ ￥69.00");
        tap(a, price, "价格↓ ￥129.00");
        list(a).getChildAt(0).performClick();
        // Row 0 of the descending price list is expected to open goods 103.
        assertEquals("103", HomeYouXieFragmentTest.opened(a, GoodsDetailRootFragemet.class));

        a.findViewById(R.id.tv_filter).performClick();
        // The filter choices sit in the newest dialog's window, so they are searched there rather
        // than in the activity.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, "0-99").performClick();
        tap(a, find(dialog, "确定"), "价格↓ ￥99.00");
        a.findViewById(R.id.tv_filter).performClick();
        // This reuses the decor view found for the first dialog, so it relies on the second filter
        // tap showing that same dialog.
        find(dialog, "0-99").performClick();
        find(dialog, "礼盒装").performClick();
        tap(a, find(dialog, "确定"), "价格↓ ￥69.00");
    }

    @Test
    public void errorViewRetriesAndFailedPageIsAskedForAgain() throws Exception {
        // With HOST_URL closed, the first load fails, and the test sees this as the reload button
        // appearing.
        Canstants.HOST_URL = CLOSED;
        Activity a = open("c1");
        Waits.until(() -> a.findViewById(R.id.btn_reLoad) != null);
        // HOST_URL is good only while the reload tap runs and is closed again right after. The
        // reload's request therefore goes through, and the following page request fails, which
        // shows the retry footer.
        Canstants.HOST_URL = TestAppApplication.server;
        a.findViewById(R.id.btn_reLoad).performClick();
        Canstants.HOST_URL = CLOSED;
        Waits.until(() -> footer(a).equals("加载失败，点击重试"));
        // The retry tap below is on the footer row's first child, made with the host good again.
        Canstants.HOST_URL = TestAppApplication.server;
        ((ViewGroup) list(a).getChildAt(3)).getChildAt(0).performClick();
        Waits.until(() -> footer(a).equals("没有更多了"));
        // The footer row is one of the five children counted here.
        assertEquals(5, list(a).getChildCount());
        String asked = ShopServer.requests(TestAppApplication.server).toString();
        // The order check is a regex over the string form of the request list: pages 1, 2 and 3 in
        // that order, and no request for page 4.
        assertTrue(asked.matches(".*page=1&.*page=2&.*page=3&.*") && !asked.contains("page=4"));

        // An extra_id for which the test expects an empty list; the filter tap then shows a toast
        // saying the list has no filter options.
        Activity empty = open("none");
        Waits.until(() -> footer(empty).equals("没有更多了"));
        empty.findViewById(R.id.tv_filter).performClick();
        assertEquals("该列表暂无筛选项", ShadowToast.getTextOfLatestToast());
    }

    private static Activity open(String link) {
        Bundle args = new Bundle();
        args.putString("extra_id", link);
        return Screens.open(GoodsListContainerFragment.class, args);
    }

    private static RecyclerView list(Activity a) {
        return ((EasyRecyclerView) a.findViewById(R.id.rv_goods)).getRecyclerView();
    }

    /** Taps v and waits for "price label, first row's price" to become shown. */
    private static void tap(Activity a, View v, String shown) throws Exception {
        v.performClick();
        // More than one child is required so that row 0 is not just the footer, which footer()
        // reads as the last child. The row price id comes from com.hongju.cryp.R, not the app's R.
        Waits.until(() -> list(a).getChildCount() > 1 && shown.equals(((TextView) a.findViewById(R.id.tv_price)).getText() + " "
                + ((TextView) list(a).getChildAt(0).findViewById(com.hongju.cryp.R.id.tv_price)).getText()));
    }

    private static String footer(Activity a) {
        ViewGroup last = (ViewGroup) list(a).getChildAt(list(a).getChildCount() - 1);
        // Gives an empty string when the list has no children or the last row's first child is not
        // a TextView, so callers comparing with equals get false instead of an exception.
        return last != null && last.getChildAt(0) instanceof TextView ? ((TextView) last.getChildAt(0)).getText().toString() : "";
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first match is returned; if no view contains the text, get(0) throws
        // IndexOutOfBoundsException.
        return found.get(0);
    }
}
