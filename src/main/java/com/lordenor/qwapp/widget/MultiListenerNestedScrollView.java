/*
 * Adds nothing to NestedScrollView except the two-argument constructor used for inflation.
 */
package com.lordenor.qwapp.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 帖子详情页的外层滚动容器, 内容与评论列表一起滚动
 */
public class MultiListenerNestedScrollView extends NestedScrollView {

    public MultiListenerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
