package com.lordenor.qwapp.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lordenor.qwapp.R;

/**
 * 圆形加载进度框(窗口透明不变暗,深色圆角框里一个转圈)
 */
public class CustomProgressDialog extends Dialog {

    /**
     * @param cancelable 是否可以按返回键取消(点外部不取消)
     */
    public CustomProgressDialog(Activity activity, boolean cancelable) {
        super(activity, R.style.widget_progress_dialog);
        LinearLayout layout = new LinearLayout(activity);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundResource(R.drawable.widget_toast_bg);
        layout.addView(new ProgressBar(activity));
        setContentView(layout);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 关闭进度框(未显示时不做任何事)
     */
    public void dismissProgress() {
        if (isShowing()) {
            dismiss();
        }
    }
}
