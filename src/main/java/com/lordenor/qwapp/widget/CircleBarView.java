/*
 * A centered row of page-indicator dots for a ViewPager. There is one 6dp dot per page, and the
 * current page's dot is marked selected so its selector drawable changes.
 */
package com.lordenor.qwapp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.util.UnitUtils;

public class CircleBarView extends LinearLayout {

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * The pager must already have its adapter. The page count is read once, so the dots do not
     * follow later count changes. Each call rebuilds the dots and registers a further page
     * listener.
     */
    public void _setViewPager(ViewPager pager) {
        removeAllViews();
        int size = UnitUtils.dip2px(getContext(), 6);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            // Half the dot size on each side leaves a gap of one dot between neighbours, for
            // example 6dp dots spaced 6dp apart.
            lp.leftMargin = lp.rightMargin = size / 2;
            dot.setBackgroundResource(R.drawable.widget_dot_selector);
            addView(dot, lp);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(i == position);
                }
            }
        });
        // Marks the starting page, since onPageSelected fires only on later changes.
        if (getChildCount() > 0) {
            getChildAt(pager.getCurrentItem()).setSelected(true);
        }
    }
}
