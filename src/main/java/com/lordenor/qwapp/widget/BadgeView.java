package com.lordenor.qwapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordenor.qwapp.R;

/**
 * 数字角标:setTargetView把目标View包进一个FrameLayout(占用目标原来的位置和布局参数),
 * 角标叠在目标上,位置由setBadgeGravity决定;数量为0(或更少)时隐藏。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        setLayoutParams(lp);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.widget_badge_bg);
        int p = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(p, 0, p, 0);
        setBadgeCount(0);
    }

    /**
     * 把角标挂到目标View上
     */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetLp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout badgeContainer = new FrameLayout(getContext());
            parent.addView(badgeContainer, index, targetLp);
            target.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            badgeContainer.addView(target);
            badgeContainer.addView(this);
        }
    }

    /**
     * 角标在目标上的位置,如 Gravity.RIGHT | Gravity.TOP
     */
    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = gravity;
        setLayoutParams(lp);
    }

    /**
     * 显示数量,0及以下隐藏角标
     */
    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
    }
}
