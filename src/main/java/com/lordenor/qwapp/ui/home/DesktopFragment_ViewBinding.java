/*
 * Connects DesktopFragment's six tab TextViews to the inflated layout and routes their clicks to
 * onTabClick. The constructor finds each view by id in source, casts it into the matching target
 * field, stores the view and sets a click listener on it. unbind reverses this by nulling the
 * target's fields, removing the listeners and dropping the stored views, and it may run only once
 * per binding.
 */
package com.lordenor.qwapp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenor.qwapp.R;

public class DesktopFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to refuse a second call.
   */
  private DesktopFragment target;

  /**
   * Each stored view is kept only so unbind can remove its click listener.
   */
  private View view2131755529;

  private View view2131755530;

  private View view2131755531;

  private View view2131755534;

  private View view2131755535;

  private View view2131755532;

  @UiThread
  public DesktopFragment_ViewBinding(final DesktopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the layout
    // lacks the id, and castView throws likewise when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tabSpec_home, "field 'homeTabTv' and method 'onTabClick'");
    target.homeTabTv = Utils.castView(view, R.id.tabSpec_home, "field 'homeTabTv'", TextView.class);
    view2131755529 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap runs onTabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabSpec_cat, "field 'categoryTabTv' and method 'onTabClick'");
    target.categoryTabTv = Utils.castView(view, R.id.tabSpec_cat, "field 'categoryTabTv'", TextView.class);
    view2131755530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabSpec_community, "field 'dailyTabTv' and method 'onTabClick'");
    target.dailyTabTv = Utils.castView(view, R.id.tabSpec_community, "field 'dailyTabTv'", TextView.class);
    view2131755531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabSpec_car, "field 'shopCarTabTv' and method 'onTabClick'");
    target.shopCarTabTv = Utils.castView(view, R.id.tabSpec_car, "field 'shopCarTabTv'", TextView.class);
    view2131755534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabSpec_user, "field 'userCenterTabTv' and method 'onTabClick'");
    target.userCenterTabTv = Utils.castView(view, R.id.tabSpec_user, "field 'userCenterTabTv'", TextView.class);
    view2131755535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabSpec_bbs, "field 'bbsTv' and method 'onTabClick'");
    target.bbsTv = Utils.castView(view, R.id.tabSpec_bbs, "field 'bbsTv'", TextView.class);
    view2131755532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesktopFragment target = this.target;
    // A second unbind throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target holds no views from this layout, so tab code on the target that reads
    // these fields must not run until views are bound again.
    target.homeTabTv = null;
    target.categoryTabTv = null;
    target.dailyTabTv = null;
    target.shopCarTabTv = null;
    target.userCenterTabTv = null;
    target.bbsTv = null;

    view2131755529.setOnClickListener(null);
    view2131755529 = null;
    view2131755530.setOnClickListener(null);
    view2131755530 = null;
    view2131755531.setOnClickListener(null);
    view2131755531 = null;
    view2131755534.setOnClickListener(null);
    view2131755534 = null;
    view2131755535.setOnClickListener(null);
    view2131755535 = null;
    view2131755532.setOnClickListener(null);
    view2131755532 = null;
  }
}
