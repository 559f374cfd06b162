/*
 * A ScrollView that leaves horizontal gestures to its children, so a sideways-swiping child keeps
 * receiving the events.
 */
package com.lordenor.qwapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只拦截竖向滑动的ScrollView
 */
public class VerticalScrollView extends ScrollView {

    private float downX;
    private float downY;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            // A move that has gone further sideways than vertically since the down, for example dx
            // 30 against dy 10, is never intercepted. Every other event goes through the normal
            // ScrollView logic.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
