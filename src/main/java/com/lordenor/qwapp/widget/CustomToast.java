/*
 * Shows a long, screen-centred toast whose view is a padded white TextView. The text is prefixed
 * with a check mark for Success and an exclamation mark for Warn.
 */
package com.lordenor.qwapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.lordenor.qwapp.R;

/**
 * 大号Toast(屏幕居中, 长时间显示), 样式分成功(✓)与警告(!)
 */
public class CustomToast {

    public enum ToastStyle {
        Success, Warn
    }

    private final Context context;

    public CustomToast(Context context) {
        this.context = context;
    }

    public void showToast(ToastStyle style, String message) {
        TextView tv = new TextView(context);
        tv.setText((style == ToastStyle.Success ? "✓ " : "! ") + message);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundResource(R.drawable.widget_toast_bg);
        // 16dp is converted with the density and truncated, for example 16 × 2.75 = 44px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        // makeText记下文字, 再换成自定义的View
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        // setView replaces the standard layout, so the prefixed TextView text is what appears.
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
