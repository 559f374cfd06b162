/*
 * Fresco's SimpleDraweeView with no added behaviour. Images load through the inherited
 * setImageURI, as BaseViewHolder does.
 */
package com.lordenor.qwapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 项目统一使用的图片控件, 即Fresco的SimpleDraweeView
 */
public class SimpleImageView extends SimpleDraweeView {

    public SimpleImageView(Context context) {
        super(context);
    }

    public SimpleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
