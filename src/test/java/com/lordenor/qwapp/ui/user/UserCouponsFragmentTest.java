/*
 * Tests the coupon screen. It lists the current user's coupons with a history link as the list
 * footer, shows an empty view with the link outside the list when there are no coupons, and
 * handles redeeming codes. open creates the screen and waits for its adapter; item reads one
 * adapter entry. redeem types a code, taps 兑换 and returns the text of the new toast. The redeem
 * test runs its cases in order, each starting from the list the previous one left.
 */
package com.lordenor.qwapp.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.Screens;
import com.lordenor.qwapp.TestAppApplication;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.entity.CouponsEntity;
import com.lordenor.qwapp.stubserver.ShopServer;
import com.lordenor.qwapp.ui.FragmentContainerActivity;
import com.lordenor.qwapp.widget.SimpleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCouponsFragmentTest {

    private static UserCouponsFragment open() throws Exception {
        UserCouponsFragment coupons = (UserCouponsFragment) Screens.open(UserCouponsFragment.class, null)
                .getSupportFragmentManager().findFragmentById(R.id.layout_FL);
        // The adapter is set only after the coupon list arrives, so tests must wait for it before
        // reading counts.
        Waits.until(() -> coupons.listview.getAdapter() != null);
        return coupons;
    }

    private static CouponsEntity item(ListView list, int i) {
        // Positions count from the first coupon; the footer comes after them.
        return (CouponsEntity) list.getAdapter().getItem(i);
    }

    @Test
    public void listsCouponsWithHistoryLinkInFooterThatOpensHistory() throws Exception {
        UserCouponsFragment coupons = open();
        // Subtracting the footer gives the real number of coupons: two.
        assertEquals(2, coupons.listview.getAdapter().getCount() - coupons.listview.getFooterViewsCount());
        assertEquals("SPRING20", item(coupons.listview, 0).coupon_sn);
        // The history link is the list's footer view.
        assertSame(coupons.listview, coupons.historyTv.getParent());

        coupons.historyTv.performClick();
        Intent next = shadowOf(coupons.getActivity()).getNextStartedActivity();
        // The history screen is built from the started intent itself, so it gets the same extras
        // the app passed.
        ListView history = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get().findViewById(R.id.listView);
        Waits.until(() -> history.getAdapter().getCount() - history.getFooterViewsCount() >= 3);
        assertEquals(2, item(history, 0).status); // used and expired ones only
    }

    @Test
    public void noCouponsShowsEmptyViewAndHistoryLinkStaysOutOfList() throws Exception {
        // User 3 has no coupons in the stub data.
        TestAppApplication.serveData("\"user\": 1,", "\"user\": 3,");
        UserCouponsFragment coupons = open();
        View empty = coupons.getView().findViewById(R.id.layout_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view's image must have an image controller set.
        assertNotNull(((SimpleImageView) empty.findViewById(R.id.iv_empty)).getController());
        // With an empty list, no footer is added; the history link stays elsewhere in the layout.
        assertEquals(0, coupons.listview.getFooterViewsCount());
        assertNotSame(coupons.listview, coupons.historyTv.getParent());
    }

    @Test
    public void redeemBranches() throws Exception {
        UserCouponsFragment coupons = open();

        // An empty code is rejected on the client; no exchange request goes to the server.
        assertEquals("请输入优惠码！", redeem(coupons, ""));
        assertFalse(ShopServer.requests(TestAppApplication.server).toString().contains("exchange"));

        // A good code shows the success toast, puts the new coupon first in the list and clears
        // the input.
        assertEquals("✓ 兑换成功", redeem(coupons, "QW2025"));
        assertEquals("QW2025", item(coupons.listview, 0).coupon_sn);
        assertEquals("", coupons.textEdt.getText().toString());

        int count = coupons.listview.getAdapter().getCount();
        // An already-redeemed code shows the server's message and leaves the list count unchanged.
        assertEquals("! 该优惠码已被兑换", redeem(coupons, "WELCOME10"));
        assertEquals(count, coupons.listview.getAdapter().getCount());

        // An unknown code also leaves the list unchanged.
        assertEquals("! 优惠码不存在", redeem(coupons, "NOPE"));
        assertEquals(count, coupons.listview.getAdapter().getCount());
    }

    /** The toast after tapping 兑换 with the code (a big toast's shown text). */
    private static String redeem(UserCouponsFragment coupons, String code) throws Exception {
        // The toast count is saved first, so the wait below notices a new toast even if its text
        // matches the previous one.
        int shown = ShadowToast.shownToastCount();
        coupons.textEdt.setText(code);
        Waits.until(() -> true);
        coupons.getView().findViewById(R.id.tv_exchange).performClick();
        Waits.until(() -> ShadowToast.shownToastCount() > shown);
        // Big toasts use a custom TextView as their view; plain toasts have no such view, so their
        // text is read the usual way.
        TextView big = (TextView) ShadowToast.getLatestToast().getView();
        return big == null ? ShadowToast.getTextOfLatestToast() : big.getText().toString();
    }
}
