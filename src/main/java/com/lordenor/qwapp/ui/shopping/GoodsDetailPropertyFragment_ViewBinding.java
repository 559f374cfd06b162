/*
 * Binds GoodsDetailPropertyFragment's list and content layout from an inflated view and clears
 * both in unbind; no click listeners are set.
 */
package com.lordenor.qwapp.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongju.cryp.R;

public class GoodsDetailPropertyFragment_ViewBinding implements Unbinder {
  private GoodsDetailPropertyFragment target;

  @UiThread
  public GoodsDetailPropertyFragment_ViewBinding(GoodsDetailPropertyFragment target, View source) {
    this.target = target;

    // Both views are required; binding stops at the first id the layout lacks.
    target.mListView = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.listView, "field 'mListView'", ListView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailPropertyFragment target = this.target;
    // target is nulled before the fields, so calling unbind twice throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.contentView = null;
  }
}
