/*
 * A dialog that shows only a spinner on a padded background. Outside touches never dismiss it, and
 * the back key cancels it only when cancelable is true.
 */
package com.lordenor.qwapp.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lordenor.qwapp.R;

public class CustomProgressDialog extends Dialog {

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
     * Dismisses only while the dialog is showing, so callers need not check visibility first.
     */
    public void dismissProgress() {
        if (isShowing()) {
            dismiss();
        }
    }
}
