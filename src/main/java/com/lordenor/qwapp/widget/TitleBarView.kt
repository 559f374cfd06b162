/*
 * A title bar view that inflates layout_titlebar into itself, then reads the titleBarView XML
 * attributes once, at construction, and applies each one to the matching child view. The title,
 * back and right-side views and the top_layout background are all set this way. The public setters
 * can then change the same children later. No child references are kept in fields: every method
 * looks its view up by id with findViewById on each call.
 */
package com.lordenor.qwapp.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hongju.qwbaseres.R

open class TitleBarView
/**
 * Only the two-argument constructor exists, so an AttributeSet is always needed, as XML inflation
 * supplies.
 */
constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    init {
        init(attrs)
    }


    // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
    // which is why the findViewById calls below find them; the TypedArray read afterwards is
    // recycled only after the last attribute is read.
    private fun init(attrs: AttributeSet) {
        //根据layout_titlebar.xml创建View
        LayoutInflater
                .from(context)
                .inflate(R.layout.layout_titlebar, this, true)
        //获取自定义参数
        val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.titleBarView)

        //4.设置标题
        val themeTitle = typedArray.getString(R.styleable.titleBarView_titleText)
        // isEmpty means an empty titleText keeps the layout's own title, whereas backText and
        // rightText below use a null check, so an empty string there does blank the label.
        if (!TextUtils.isEmpty(themeTitle)) {
            findViewById<TextView>(R.id.tv_titleBar_title).text = themeTitle
        }
        //标题大小
        val size = typedArray.getDimension(R.styleable.titleBarView_titleSize, -1f)
        // -1f marks an unset size; getDimension has already converted dp or sp to pixels, hence
        // COMPLEX_UNIT_PX (for example 18sp at density 2 arrives as 36f).
        if (size != -1f) {
            findViewById<TextView>(R.id.tv_titleBar_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
        //设置返回按钮
        val backText = typedArray.getString(R.styleable.titleBarView_backText)
        if (backText != null) {
            findViewById<TextView>(R.id.tv_titleBar_back).text=backText
        }
        //返回按钮是否显示
        val isVi = typedArray.getBoolean(R.styleable.titleBarView_backVisibility, true)
        // INVISIBLE, unlike GONE, keeps the back view's space in the layout, and the click
        // listener is cleared so the hidden area does not react.
        if(!isVi){
            findViewById<TextView>(R.id.tv_titleBar_back).visibility= View.INVISIBLE
            findViewById<TextView>(R.id.tv_titleBar_back).setOnClickListener(null)
        }
        //设置右侧图片
        val resRightImg=typedArray.getResourceId(R.styleable.titleBarView_rightResource,-1)
        // getResourceId returns the -1 default when no drawable is given, which leaves the view's
        // icon as inflated.
        if(resRightImg!=-1){
            setRightDrawable(resRightImg)
        }
        //左侧图片
        val resLeftImg=typedArray.getResourceId(R.styleable.titleBarView_leftResource,-1)
        if(resLeftImg!=-1){
            setLeftDrawable(resLeftImg)
        }

        //设置右侧文字
        val rightText=typedArray.getString(R.styleable.titleBarView_rightText)
        if (rightText != null) {
            findViewById<TextView>(R.id.tv_titleBar_right).text=rightText
        }
        //7.设置右侧字体大小
        val rightsize = typedArray.getDimension(R.styleable.titleBarView_rightTitleSize, -1f)
        if (rightsize != -1f) {
            findViewById<TextView>(R.id.tv_titleBar_right).setTextSize(TypedValue.COMPLEX_UNIT_PX, rightsize)
        }
        //3.设置背景色
        val valueColor = typedArray.getColor(R.styleable.titleBarView_backColor, resources.getColor(R.color.white))
        // The default background is R.color.white, and the null check skips coloring when the
        // layout has no top_layout.
        if (findViewById<RelativeLayout>(R.id.top_layout) != null) {
            setBkColor(valueColor)
        }

        //4.设置标题文字色
        val valueTextColor = typedArray.getColor(R.styleable.titleBarView_titleTvColor, resources.getColor(R.color.black_quwang))

        if (findViewById<TextView>(R.id.tv_titleBar_title) != null) {
            setTitleTextColor(valueTextColor)
        }
        //5.设置右侧文字色
        val rightTextColor = typedArray.getColor(R.styleable.titleBarView_rightTextColor, -1)
        // hasValue is needed because -1 is itself a valid color int (opaque white), so comparing
        // with the default could not tell an unset attribute from white.
        if(typedArray.hasValue(R.styleable.titleBarView_rightTextColor)){
            findViewById<TextView>(R.id.tv_titleBar_right).setTextColor(rightTextColor)
        }
        typedArray.recycle()
    }
    /**
     * 设置返回按钮是否可见
     */
    fun setTitleBackVisisble(visibility: Int) {
        // Takes View.VISIBLE, INVISIBLE or GONE; unlike the backVisibility attribute, it leaves
        // the click listener in place.
        findViewById<TextView>(R.id.tv_titleBar_back).visibility = visibility
    }
    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_titleBar_title).text = title
    }
    /**
     * 设置返回按钮的图片
     */
    fun setLeftDrawable(id: Int) {
        val drawable = resources.getDrawable(id)
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        findViewById<TextView>(R.id.tv_titleBar_back).setCompoundDrawables(drawable, null, null, null)
    }
    /**
     * 设置标题的颜色
     */
    fun setTitleTextColor(color: Int) {
        findViewById<TextView>(R.id.tv_titleBar_title).setTextColor(color)
    }
    /**
     * 设置右侧图片
     */
    fun setRightDrawable(id: Int) {
        val drawable = resources.getDrawable(id)
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // The icon goes in the left compound slot of tv_titleBar_right, so it is drawn before
        // rightText.
        findViewById<TextView>(R.id.tv_titleBar_right).setCompoundDrawables(drawable, null, null, null)
    }
    /**
     * 标题View
     * @return TextView
     */
    fun getTitleTV(): TextView {
        // Exposes the title TextView for changes that setTitle and setTitleTextColor do not cover.
        return findViewById(R.id.tv_titleBar_title)
    }
    /**
     * 设置背景色
     */
    fun setBkColor(color: Int) {

        findViewById<RelativeLayout>(R.id.top_layout).setBackgroundColor(color)
    }
}
