/*
 * Checks that TitleBarView applies every custom XML attribute when built from an attribute set. It
 * covers the title text, size and color, the back view's text, visibility and left drawable, the
 * right view's drawable, text, size and color, and the top layout's background color. A second bar
 * built with no attributes keeps the default back text 返回, and setTitle updates the title view.
 */
package com.lordenor.qwapp.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.hongju.qwbaseres.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TitleBarViewTest {

    @Test
    public void attributesApplyUnsetKeepLayoutSettersWork() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // px sizes are not scaled by screen density, so 30px and 20px come back as 30f and 20f.
        TitleBarView bar = new TitleBarView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleText, "标题").addAttribute(R.attr.titleSize, "30px")
                .addAttribute(R.attr.backText, "").addAttribute(R.attr.backVisibility, "false")
                .addAttribute(R.attr.leftResource, "@drawable/desktop_home").addAttribute(R.attr.rightResource, "@drawable/desktop_user")
                .addAttribute(R.attr.rightText, "分享").addAttribute(R.attr.rightTitleSize, "20px")
                .addAttribute(R.attr.rightTextColor, "#ff0000").addAttribute(R.attr.backColor, "#00ff00")
                .addAttribute(R.attr.titleTvColor, "#0000ff").build());
        TextView title = bar.getTitleTV();
        TextView back = bar.findViewById(R.id.tv_titleBar_back);
        TextView right = bar.findViewById(R.id.tv_titleBar_right);
        assertEquals("标题", title.getText().toString());
        assertEquals(30f, title.getTextSize(), 0);
        // The hex colors #0000ff, #ff0000 and #00ff00 match Color.BLUE, RED and GREEN exactly.
        assertEquals(Color.BLUE, title.getCurrentTextColor());
        // An empty backText clears the default back label.
        assertEquals(0, back.length());
        // backVisibility false makes the back view INVISIBLE, not GONE, so it still takes up
        // space.
        assertEquals(View.INVISIBLE, back.getVisibility());
        // leftResource becomes the back view's left compound drawable; rightResource becomes the
        // right view's.
        assertEquals(R.drawable.desktop_home, shadowOf(back.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(R.drawable.desktop_user, shadowOf(right.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals("分享", right.getText().toString());
        assertEquals(20f, right.getTextSize(), 0);
        assertEquals(Color.RED, right.getCurrentTextColor());
        // backColor sets the background of top_layout, not of the bar itself.
        assertEquals(Color.GREEN, ((ColorDrawable) bar.findViewById(R.id.top_layout).getBackground()).getColor());

        // A bar with no attributes keeps the layout's own defaults.
        TitleBarView plain = new TitleBarView(activity, Robolectric.buildAttributeSet().build());
        assertEquals("返回", ((TextView) plain.findViewById(R.id.tv_titleBar_back)).getText().toString());
        plain.setTitle("新标题");
        assertEquals("新标题", plain.getTitleTV().getText().toString());
    }
}
