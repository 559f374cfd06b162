/*
 * Polls a condition, running the paused main looper's queued tasks before each check, and fails
 * after ten seconds.
 */
package com.lordenor.qwapp;

import android.os.Looper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Lets io-thread work reach the paused main looper until a condition holds. */
public final class Waits {
    public static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before the check lets a condition that becomes true from queued work pass on
            // the first call; the sleep gives background threads time.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
