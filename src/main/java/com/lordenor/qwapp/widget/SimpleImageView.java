package com.lordenor.qwapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 项目统一使用的图片控件,即Fresco的SimpleDraweeView(布局中的fresco:属性照常生效)。
 * 使用前须已调用 Fresco.initialize。
 */
public class SimpleImageView extends SimpleDraweeView {

    public SimpleImageView(Context context) {
        super(context);
    }

    public SimpleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
