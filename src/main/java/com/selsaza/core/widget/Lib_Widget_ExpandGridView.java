/*
 * GridView subclass that ignores its parent's height limit when it measures.
 */
package com.selsaza.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 全部展开的 GridView: 按所有行的高度测量, 可放在 ScrollView 里
 */
public class Lib_Widget_ExpandGridView extends GridView {

    public Lib_Widget_ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is large enough never to cap, yet fits the measure spec's size
        // bits; AT_MOST with it lets GridView take the height of all rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
