/*
 * Checks the MainService that Router hands out. goToMain starts MainActivity with CLEAR_TOP, and
 * that intent, delivered as a new intent, brings the home tab back. goToOnlineService opens the
 * container with OnlineServiceFragment, and isQingdou reports false.
 */
package com.lordenor.qwapp.componentservice;

import android.content.Intent;

import com.hongju.componentservice.host.MainService;
import com.lordenor.qwapp.R;
import com.lordenor.qwapp.Waits;
import com.lordenor.qwapp.ui.FragmentContainerActivity;
import com.lordenor.qwapp.ui.home.DesktopFragment;
import com.lordenor.qwapp.ui.home.MainActivity;
import com.lordenor.qwapp.ui.user.OnlineServiceFragment;
import com.luojilab.component.componentlib.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainServiceImplTest {

    @Test
    public void goesToHomeTabAndOnlineServiceAndIsNotQingdou() throws Exception {
        MainService service = (MainService) Router.getInstance().getService(MainService.class.getSimpleName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        DesktopFragment desktop = (DesktopFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_desktop);
        // Selecting another tab first makes the later return to home observable.
        desktop.userCenterTabTv.performClick();
        Waits.until(() -> true);
        assertFalse(desktop.homeTabTv.isSelected());

        service.goToMain(activity);
        // Robolectric records started intents instead of launching them, so the test takes the
        // intent and delivers it by hand.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // newIntent hands the intent to the existing activity, as CLEAR_TOP does for a running
        // instance.
        controller.newIntent(main);
        Waits.until(() -> true);
        assertTrue(desktop.homeTabTv.isSelected());

        service.goToOnlineService(activity);
        Intent online = shadowOf(activity).getNextStartedActivity();
        // Building the container from the recorded intent shows which fragment class that intent
        // names.
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, online).setup().get();
        assertSame(OnlineServiceFragment.class, page.getSupportFragmentManager().findFragmentById(R.id.layout_FL).getClass());

        assertFalse(service.isQingdou());
    }
}
