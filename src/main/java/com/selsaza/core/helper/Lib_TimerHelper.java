/*
 * Repeats a task on the main thread at a fixed delay, tied to a fragment. start posts the first
 * tick after delayTime, and each tick reposts itself until the fragment's lifecycle reaches
 * DESTROYED.
 */
package com.selsaza.core.helper;

import android.arch.lifecycle.Lifecycle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

/**
 * 每隔 delayTime 毫秒执行 runnable(onlyWhenResumed: 只在 resumed 时), Fragment 销毁后停止
 */
public class Lib_TimerHelper {

    private final Runnable runnable;
    private final long delayTime;
    private final Fragment fragment;
    private final boolean onlyWhenResumed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting is what ends the loop. A paused fragment keeps ticking
            // but skips the task when onlyWhenResumed is set.
            if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (!onlyWhenResumed || fragment.isResumed()) {
                runnable.run();
            }
            handler.postDelayed(this, delayTime);
        }
    };

    public Lib_TimerHelper(Runnable runnable, long delayTime, Fragment fragment, boolean onlyWhenResumed) {
        this.runnable = runnable;
        this.delayTime = delayTime;
        this.fragment = fragment;
        this.onlyWhenResumed = onlyWhenResumed;
    }

    /**
     * Each call starts another independent loop that shares the same tick.
     */
    public void start() {
        handler.postDelayed(tick, delayTime);
    }
}
