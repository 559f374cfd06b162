/*
 * Tests the user-center tab of MainActivity against the stub server. One test rewrites the stub
 * data so nobody is logged in and checks that the login view appears and the name and level fields
 * are hidden. The other checks the shown user's level and counts, the recommend section, and the
 * container intents that its entries start. openTab fills the center field; tap and page turn a
 * click into the started intent and check its target fragment class.
 */
package com.lordenor.qwapp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.TestAppApplication;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.constant.Canstants;
import com.lordenor.qwapp.stubserver.ShopServer;
import com.lordenor.qwapp.ui.FragmentContainerActivity;
import com.lordenor.qwapp.ui.HtmlFragment;
import com.lordenor.qwapp.ui.bbs.MyFanOrFollowFragment;
import com.lordenor.qwapp.ui.home.DesktopFragment;
import com.lordenor.qwapp.ui.home.MainActivity;
import com.lordenor.qwapp.ui.shopping.ShoppingCarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    /**
     * Set by openTab; each test must call openTab before using it.
     */
    private UserCenterFragment center;

    /**
     * Builds the activity, switches to the user tab, then finds UserCenterFragment among the
     * activity's fragments.
     */
    private void openTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DesktopFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_desktop)).userCenterTabTv.performClick();
        Waits.until(() -> true);
        center = (UserCenterFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserCenterFragment).findFirst().get();
    }

    @Test
    public void nobodyLoggedInShowsLoginView() throws Exception {
        // Rewrites the stub server data so the current user entry becomes 0 instead of 1.
        TestAppApplication.serveData("\"user\": 1,", "\"user\": 0,"); // nobody
        openTab();
        // The test waits for both the user-info request and the login view, so the state is
        // checked after the response has been handled.
        Waits.until(() -> ShopServer.requests(TestAppApplication.server).toString().contains("GET /user/info")
                && center.loginView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, center.nameTv.getVisibility());
        assertEquals(View.GONE, center.levelTv.getVisibility());
    }

    @Test
    public void showsUserAndRecommendAndOpensItsPages() throws Exception {
        openTab();
        // The name 小趣 shows once the user info has loaded.
        Waits.until(() -> "小趣".equals(center.nameTv.getText().toString()));
        assertEquals(View.GONE, center.loginView.getVisibility());
        // user 1 of shop.json: LV2, 1 post, follows 2, 4 fans
        assertEquals("LV2 1 2 4", center.levelTv.getText() + " " + center.sendTv.getText() + " "
                + center.followTv.getText() + " " + center.fenTv.getText());
        View recommend = center.getView().findViewById(R.id.layout_recommend);
        // The recommend section becomes visible only after its own data loads.
        Waits.until(() -> recommend.getVisibility() == View.VISIBLE);

        page(tap(R.id.tv_coupons), UserCouponsFragment.class);
        // The fans and follow entries open the same fragment; extra_String tells it which list to
        // show.
        assertEquals("fans", page(tap(R.id.layout_fen), MyFanOrFollowFragment.class).getString("extra_String"));
        assertEquals("follow", page(tap(R.id.layout_follow), MyFanOrFollowFragment.class).getString("extra_String"));
        page(tap(R.id.tv_service), OnlineServiceFragment.class);
        page(tap(R.id.tv_shopping), ShoppingCarFragment.class);
        // The help entry and the sign-in button open HtmlFragment with the URL constants from
        // Canstants.
        assertEquals(Canstants.USER_HELP, page(tap(R.id.tv_help), HtmlFragment.class).getString("extra_id"));
        assertEquals(Canstants.INTEGRAL_URL, page(tap(R.id.btn_signIn), HtmlFragment.class).getString("extra_id"));
    }

    /**
     * Returns the next started intent, or null if the click started none; page then fails on that
     * null.
     */
    private Intent tap(int id) throws Exception {
        center.getView().findViewById(id).performClick();
        Waits.until(() -> true);
        return shadowOf(center.getActivity()).getNextStartedActivity();
    }

    /**
     * Checks the target fragment class by identity, then returns the arguments bundle for further
     * checks.
     */
    private static Bundle page(Intent intent, Class<?> cls) {
        assertSame(cls, intent.getSerializableExtra(FragmentContainerActivity.EXTRA_CLASS));
        return intent.getBundleExtra(FragmentContainerActivity.EXTRA_BUNDLE);
    }
}
