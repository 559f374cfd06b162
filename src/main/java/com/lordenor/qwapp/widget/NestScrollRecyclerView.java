/*
 * A RecyclerView that measures to its full content height and leaves scrolling to an enclosing
 * scroll view.
 */
package com.lordenor.qwapp.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 不自己滚动, 高度撑开到全部内容的RecyclerView
 */
public class NestScrollRecyclerView extends RecyclerView {

    public NestScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height is measured AT_MOST a huge bound. Integer.MAX_VALUE >> 2 still fits in a
        // MeasureSpec's 30 size bits.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
