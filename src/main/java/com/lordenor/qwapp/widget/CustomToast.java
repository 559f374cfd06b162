package com.lordenor.qwapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordenor.qwapp.R;

/**
 * 带图标的大号Toast(屏幕居中,长时间显示),样式分成功与警告
 */
public class CustomToast {

    public enum ToastStyle {
        Success, Warn
    }

    private final Context context;

    public CustomToast(Context context) {
        this.context = context;
    }

    /**
     * 显示Toast(Toast.LENGTH_LONG)
     */
    public void showToast(ToastStyle style, String message) {
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.widget_toast_bg);
        int padding = (int) (16 * density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth((int) (120 * density));

        TextView iconTv = new TextView(context);
        int iconSize = (int) (36 * density);
        iconTv.setGravity(Gravity.CENTER);
        iconTv.setTextColor(Color.WHITE);
        iconTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        if (style == ToastStyle.Success) {
            iconTv.setText("✓");
            iconTv.setBackgroundResource(R.drawable.widget_toast_icon_success);
        } else {
            iconTv.setText("!");
            iconTv.setBackgroundResource(R.drawable.widget_toast_icon_warn);
        }
        layout.addView(iconTv, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView messageTv = new TextView(context);
        messageTv.setTextColor(Color.WHITE);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setText(message);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (10 * density);
        layout.addView(messageTv, lp);

        // makeText记下文字,再换成自定义的View
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
