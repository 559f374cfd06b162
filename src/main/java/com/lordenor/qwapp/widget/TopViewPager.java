/*
 * A ViewPager that stops its parent from intercepting touches as soon as a gesture starts. It
 * hands control back once the gesture turns mostly vertical or ends.
 */
package com.lordenor.qwapp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 横向滑动时不让竖向滚动的父布局抢走事件的ViewPager
 */
public class TopViewPager extends ViewPager {

    private float downX;
    private float downY;

    public TopViewPager(Context context) {
        super(context);
    }

    public TopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() != MotionEvent.ACTION_MOVE
                || Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
            // Reached on UP, CANCEL and other non-move actions. It is also reached on a move whose
            // vertical distance from the down point beats the horizontal one, for example dy 20
            // against dx 5.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
