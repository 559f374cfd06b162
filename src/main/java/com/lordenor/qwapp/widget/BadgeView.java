/*
 * A counter TextView that hides itself whenever the count is zero or below. setTargetView swaps an
 * existing view for a new FrameLayout at the same spot in its parent, holding the target and this
 * badge on top. setBadgeGravity then positions the badge inside that frame.
 */
package com.lordenor.qwapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.util.UnitUtils;

/**
 * 数字角标: 叠在目标View上, 数量为0(或更少)时隐藏
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        // FrameLayout params are set here because setBadgeGravity casts to them. addView(this)
        // without params keeps them.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.widget_badge_bg);
        int p = UnitUtils.dip2px(context, 4);
        setPadding(p, 0, p, 0);
        setBadgeCount(0);
    }

    // 目标换成一个放着目标和角标的FrameLayout
    public void setTargetView(View target) {
        // The target must already have a parent. The container takes the target's index and layout
        // params, so siblings keep their order and the slot keeps its size.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, target.getLayoutParams());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }

    public void setBadgeGravity(int gravity) {
        ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
        requestLayout();
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
    }
}
