/*
 * A FrameLayout that owns one RecyclerView created in code. The remaining methods pass layout
 * manager, adapter and scroll calls straight to that inner view.
 */
package com.lordenor.qwapp.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 包着RecyclerView的FrameLayout, 加载中、网络错误页可以加到它上面
 */
public class EasyRecyclerView extends FrameLayout {

    private final RecyclerView mRecycler;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner view is added with FrameLayout's default match-parent params. This happens
        // before any XML children are inflated into the frame, so those children draw above it.
        mRecycler = new RecyclerView(context);
        addView(mRecycler);
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecycler.getLayoutManager();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }
}
