/*
 * ButterKnife binding for HomePageSelectorFragment. The constructor finds llayout_main in the
 * source view and stores it in the target's mainLlayout, and unbind clears that field and the
 * target reference.
 */
package com.lordenor.qwapp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenor.qwapp.R;

public class HomePageSelectorFragment_ViewBinding implements Unbinder {
  private HomePageSelectorFragment target;

  @UiThread
  public HomePageSelectorFragment_ViewBinding(HomePageSelectorFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a LinearLayout; the string names the field in that
    // error message.
    target.mainLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_main, "field 'mainLlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageSelectorFragment target = this.target;
    // A second unbind throws, since the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLlayout = null;
  }
}
