/*
 * A horizontal scroller whose single LinearLayout child receives one view per adapter item. All
 * item views are built at once, with no recycling.
 */
package com.lordenor.qwapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表: 把ListAdapter的每一项依次横向排成一行, 可左右滑动
 */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout container;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        addView(container);
    }

    /**
     * Each call discards the old views and asks the adapter for new ones without a convertView. No
     * data observer is registered, so call it again to refresh.
     */
    public void setAdapter(ListAdapter adapter) {
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            container.addView(adapter.getView(i, null, container));
        }
    }
}
