/*
 * Binds GoodsDetailImagesFragment's root layout, list and go-to-top image from an inflated view,
 * routes go-top clicks to the fragment's OnClick through a debounced listener, and undoes all of
 * it in unbind.
 */
package com.lordenor.qwapp.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenor.qwapp.R;

public class GoodsDetailImagesFragment_ViewBinding implements Unbinder {
  private GoodsDetailImagesFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View goTopView;

  @UiThread
  public GoodsDetailImagesFragment_ViewBinding(final GoodsDetailImagesFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or has another view type, rather than leaving the
    // field null.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_root, "field 'rootLayout'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_goTop, "field 'goTopImage' and method 'OnClick'");
    target.goTopImage = Utils.castView(view, R.id.iv_goTop, "field 'goTopImage'", ImageView.class);
    goTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailImagesFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mListView = null;
    target.goTopImage = null;

    goTopView.setOnClickListener(null);
    goTopView = null;
  }
}
