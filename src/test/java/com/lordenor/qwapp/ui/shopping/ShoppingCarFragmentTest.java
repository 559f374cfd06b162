/*
 * Opens the cart tab of MainActivity and checks the cart list rows and the count shown in the cart
 * tab's badge. It then adds goods 102 from a detail screen and calls desktop.refresh. The list
 * must grow to three lines and the badge must show 4, with no new GET /cart/count. The badge is
 * found as a sibling view of the cart tab.
 */
package com.lordenor.qwapp.ui.shopping;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.ui.home.DesktopFragment;
import com.lordenor.qwapp.ui.home.MainActivity;
import com.lordenor.qwapp.widget.BadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.lordenor.qwapp.Screens.requests;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCarFragmentTest {

    @Test
    public void cartTabListsLinesAndReportsCountToBadge() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DesktopFragment desktop = (DesktopFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_desktop);
        desktop.shopCarTabTv.performClick();
        Waits.until(() -> true);
        // The cart fragment is searched among all fragments of the activity, not looked up by
        // container id.
        ListView cart = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShoppingCarFragment)
                .findFirst().get().getView().findViewById(R.id.listView);
        // Two cart lines come from the stub data; the second is 纯棉睡衣 with quantity x2.
        Waits.until(() -> cart.getCount() == 2);
        View row = cart.getAdapter().getView(1, null, cart);
        assertEquals("纯棉睡衣", GoodsDetailTest.text(row, R.id.tv_name));
        assertEquals("x2", GoodsDetailTest.text(row, R.id.tv_number));
        // The badge must show 3 before anything is added.
        Waits.until(() -> "3".equals(badge(desktop).getText().toString()));

        // add to cart, then the refresh onResume runs (the badge's own /cart/count is not asked)
        FragmentActivity detail = GoodsDetailTest.open("102");
        ((GoodsDetailRootFragemet) detail.getSupportFragmentManager().findFragmentById(R.id.layout_FL)).addCarBtn.performClick();
        Waits.until(() -> requests("POST /cart/add").size() == 1);
        // The number of count requests is saved before the refresh, so the assertion below can
        // show that refresh sends none.
        int countRequests = requests("GET /cart/count").size();
        desktop.refresh();
        // After adding one item, the list has three lines and the badge shows 4.
        Waits.until(() -> cart.getCount() == 3 && "4".equals(badge(desktop).getText().toString()));
        assertEquals(countRequests, requests("GET /cart/count").size());
    }

    /**
     * The badge is a child of the tab's parent, not of the tab. Throws AssertionError when no
     * sibling is a BadgeView.
     */
    private static BadgeView badge(DesktopFragment desktop) {
        ViewGroup parent = (ViewGroup) desktop.shopCarTabTv.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) parent.getChildAt(i);
            }
        }
        throw new AssertionError("no badge");
    }
}
