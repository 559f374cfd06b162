/*
 * Opens ReactHomePageFragment in FragmentContainerActivity and exercises _BaseFragment's helpers
 * on it. It covers the loading and network-error views added to a given container, price and date
 * formatting, the two auto-play timers across a pause, and reuse of the progress dialog.
 */
package com.lordenor.qwapp.base;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.hongju.qwbaseres.R;
import com.lordenor.qwapp.ui.FragmentContainerActivity;
import com.lordenor.qwapp.ui.home.ReactHomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class _BaseFragmentTest {

    @Test
    public void viewsFormatsTimersAndDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra(FragmentContainerActivity.EXTRA_CLASS, ReactHomePageFragment.class);
        ActivityController<FragmentContainerActivity> controller = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup();
        _BaseFragment fragment = (_BaseFragment) controller.get().getSupportFragmentManager().getFragments().get(0);

        FrameLayout root = new FrameLayout(controller.get());
        fragment.showLoading(root);
        assertEquals(1, root.getChildCount());
        fragment.hideLoading();
        assertEquals(0, root.getChildCount());
        AtomicInteger retries = new AtomicInteger();
        fragment.showNetWorkError(root, v -> retries.incrementAndGet());
        root.findViewById(R.id.btn_reLoad).performClick();
        assertEquals(1, retries.get());
        // The reload click both runs the callback once and removes the error view from the
        // container.
        assertEquals(0, root.getChildCount());

        // Prices drop a trailing .0, round to two decimals (3.456 gives 3.46) and pass non-numeric
        // text through unchanged.
        assertEquals("12 12.5 3.46 abc", fragment._toPrice(12.0) + " " + fragment._toPrice(12.5) + " "
                + fragment._toPrice("3.456") + " " + fragment._toPrice("abc"));
        // The argument is seconds since the epoch, formatted as year.month.day with dots.
        assertEquals("2017.07.14", fragment._toDateString("1500030000"));

        AtomicInteger resumeOnly = new AtomicInteger();
        AtomicInteger always = new AtomicInteger();
        fragment._setAutoPlayForResume(resumeOnly::incrementAndGet, 100);
        fragment._setAutoPlayForAlways(always::incrementAndGet, 100);
        // With a 100 ms period, 250 ms while resumed gives each timer two ticks; after the pause
        // only the always timer keeps running, reaching five by 550 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, resumeOnly.get());
        assertEquals(5, always.get());

        controller.resume();
        // The first call creates the dialog; after dismissal, a second call reuses the same object
        // and shows it again.
        fragment.showProgressDialog(true);
        android.app.Dialog dialog = fragment.customProgressDialog;
        fragment.dismissDialog();
        fragment.showProgressDialog(false);
        assertSame(dialog, fragment.customProgressDialog);
        assertEquals(true, dialog.isShowing());
    }
}
