/*
 * Drives the bottom tabs of MainActivity's DesktopFragment through two rounds of clicks. It checks
 * that each tab shows exactly one fragment and reuses it the second time, and that the cart badge
 * shows the count the stub server returns. It also checks that a home-state broadcast changes the
 * home tab's label and that a click on it emits a scroll-to-top event to JavaScript. visibleTab
 * and badge locate the shown tab fragment and the badge view.
 */
package com.lordenor.qwapp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.bridge.ReactContext;
import com.lordenor.qwapp.api.DeskService;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.lordenor.qwapp.ui.home.DesktopFragment;
import com.lordenor.qwapp.ui.home.MainActivity;
import com.lordenor.qwapp.widget.BadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsKeepOneInstanceBadgeShowsCartAndHomeStateChangesLabel() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DesktopFragment desktop = (DesktopFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_desktop);
        // Captured before any click, so it can later be compared with the fragment the home tab
        // shows.
        Fragment home = visibleTab(activity);
        TextView[] tabs = {desktop.categoryTabTv, desktop.dailyTabTv, desktop.bbsTv, desktop.shopCarTabTv, desktop.userCenterTabTv, desktop.homeTabTv};
        List<Fragment> firstRound = new ArrayList<>();
        // Round 0 records the fragment each tab shows; round 1 requires the very same instance, so
        // tabs must be hidden and shown rather than recreated.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].performClick();
                // An always-true condition just idles the main looper once, so the click's
                // fragment transaction runs before the check.
                Waits.until(() -> true);
                Fragment shown = visibleTab(activity);
                assertTrue(tabs[i].isSelected());
                if (round == 0) {
                    firstRound.add(shown);
                } else {
                    assertSame(firstRound.get(i), shown);
                }
            }
        }
        assertSame(home, firstRound.get(5));
        // Six tab fragments plus DesktopFragment itself, hence the minus one.
        assertEquals(6, activity.getSupportFragmentManager().getFragments().size() - 1);

        // Asks the stub server directly for the count the badge should show.
        int count = RetrofitUtil.createApi(activity, DeskService.class).getShopCarNumber().toBlocking().first().getData();
        assertTrue(count > 0);
        ViewGroup badgeParent = (ViewGroup) desktop.shopCarTabTv.getParent();
        Waits.until(() -> String.valueOf(count).equals(badge(badgeParent).getText().toString()));
        assertEquals(View.VISIBLE, badge(badgeParent).getVisibility());

        // State 1 switches the home tab to its 顶部 label; the following click both restores 首页 and
        // emits RNHOME_SCROLL_TOP to JavaScript.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.hongju.home.state").putExtra("state", 1));
        Waits.until(() -> true);
        assertEquals("顶部", desktop.homeTabTv.getText().toString());
        desktop.homeTabTv.performClick();
        Waits.until(() -> true);
        assertEquals("首页", desktop.homeTabTv.getText().toString());
        ReactContext react = ((AppApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        assertEquals("emit", react.getJSCalls().get(0).method);
        assertEquals("RNHOME_SCROLL_TOP", react.getJSCalls().get(0).args[0]);
    }

    /**
     * Returns the one unhidden fragment in the tab container, failing if two are shown at once and
     * returning null if none is.
     */
    private static Fragment visibleTab(MainActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.rl_homepage_content && !f.isHidden()) {
                assertTrue(shown == null);
                shown = f;
            }
        }
        return shown;
    }

    /**
     * The badge is a sibling added beside the cart tab, so it is searched among the parent's
     * children; a missing badge fails the test.
     */
    private static BadgeView badge(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) parent.getChildAt(i);
            }
        }
        throw new AssertionError("no badge");
    }
}
