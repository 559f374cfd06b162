package com.selsaza.core.helper;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

/**
 * 定时器: 每隔 delayTime 毫秒在主线程执行一次 runnable.
 * onlyWhenResumed 为 true 时只在 Fragment 处于 resumed 状态时执行(其它时候跳过这一次), 否则一直执行;
 * Fragment 销毁时停止.
 */
public class Lib_TimerHelper {

    private final Runnable runnable;
    private final long delayTime;
    private final Fragment fragment;
    private final boolean onlyWhenResumed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean stopped;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            if (!onlyWhenResumed || fragment.isResumed()) {
                runnable.run();
            }
            if (!stopped) {
                handler.postDelayed(this, delayTime);
            }
        }
    };

    private final GenericLifecycleObserver observer = new GenericLifecycleObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                stop();
            }
        }
    };

    public Lib_TimerHelper(Runnable runnable, long delayTime, Fragment fragment, boolean onlyWhenResumed) {
        this.runnable = runnable;
        this.delayTime = delayTime;
        this.fragment = fragment;
        this.onlyWhenResumed = onlyWhenResumed;
    }

    public void start() {
        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        fragment.getLifecycle().addObserver(observer);
        handler.postDelayed(tick, delayTime);
    }

    private void stop() {
        stopped = true;
        handler.removeCallbacks(tick);
        fragment.getLifecycle().removeObserver(observer);
    }
}
