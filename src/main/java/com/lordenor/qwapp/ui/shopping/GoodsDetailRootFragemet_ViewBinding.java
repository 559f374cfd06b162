/*
 * Connects a GoodsDetailRootFragemet to views found under a source view. The constructor looks up
 * each required view, casts it to the field's type and stores it on the target. Clickable views
 * also get a listener that forwards to the target. unbind may be called only once; it nulls those
 * fields and removes the listeners. Ids come from two R classes, the imported one and
 * com.lordenor.qwapp.R, so each id must exist in the resources its class names.
 */
package com.lordenor.qwapp.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hongju.cryp.R;
import com.lordenor.qwapp.widget.SimpleImageView;

public class GoodsDetailRootFragemet_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null target is how a second unbind call is detected.
   */
  private GoodsDetailRootFragemet target;

  /**
   * Each view field below holds a view that received a click listener, so unbind can remove that
   * listener later. Views bound only to a target field are not kept here.
   */
  private View view2131755913;

  private View view2131755771;

  private View view2131756038;

  private View view2131755596;

  private View view2131756037;

  private View view2131755595;

  private View view2131755593;

  @UiThread
  public GoodsDetailRootFragemet_ViewBinding(final GoodsDetailRootFragemet target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is absent or of the wrong type; the quoted text
    // names the field in that error.
    target.tabLayout= Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tabLayout'", TabLayout.class);
    target.viewPager= Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", ViewPager.class);
    // The view is looked up once and reused for both the field cast and the click listener.
    view = Utils.findRequiredView(source, com.lordenor.qwapp.R.id.tv_addCar, "field 'addCarBtn' and method 'OnClick'");
    target.addCarBtn= Utils.castView(view, com.lordenor.qwapp.R.id.tv_addCar, "field 'addCarBtn'", TextView.class);
    view2131755913 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // the target's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.lordenor.qwapp.R.id.tv_goBuy, "field 'goBuyTv' and method 'OnClick'");
    target.goBuyTv= Utils.castView(view, com.lordenor.qwapp.R.id.tv_goBuy, "field 'goBuyTv'", TextView.class);
    view2131755771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.detailTv= Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.tv_detail, "field 'detailTv'", TextView.class);
    target.favoriteTv= Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.tv_favorite, "field 'favoriteTv'", TextView.class);
    view = Utils.findRequiredView(source, com.lordenor.qwapp.R.id.rlayout_favorite, "field 'favoriteRLayout' and method 'OnClick'");
    target.favoriteRLayout= Utils.castView(view, com.lordenor.qwapp.R.id.rlayout_favorite, "field 'favoriteRLayout'", RelativeLayout.class);
    view2131756038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopcar, "field 'shopcarIv' and method 'OnClick'");
    target.shopcarIv= Utils.castView(view, R.id.iv_shopcar, "field 'shopcarIv'", ImageView.class);
    view2131755596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.moveIv= Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'moveIv'", SimpleImageView.class);
    target.lineView= Utils.findRequiredView(source, com.lordenor.qwapp.R.id.view_line, "field 'lineView'");
    target.adIv= Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.float_view, "field 'adIv'", SimpleImageView.class);
    target.whiteTopLayout= Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.rlayout_white_top, "field 'whiteTopLayout'", RelativeLayout.class);
    target.norTopLayout= Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.rlayout_nor_top, "field 'norTopLayout'", RelativeLayout.class);
    // The iv_kefu, iv_more and iv_back views have no target field; they are looked up only so a
    // listener can be attached.
    view = Utils.findRequiredView(source, com.lordenor.qwapp.R.id.iv_kefu, "method 'OnClick'");
    view2131756037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.lordenor.qwapp.R.id.iv_more, "method 'OnClick'");
    view2131755595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The back view forwards to onClick rather than OnClick, so the target must provide both
    // methods.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131755593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailRootFragemet target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the target no longer refers to the bound views after unbinding.
    target.tabLayout = null;
    target.viewPager = null;
    target.addCarBtn = null;
    target.goBuyTv = null;
    target.detailTv = null;
    target.favoriteTv = null;
    target.favoriteRLayout = null;
    target.shopcarIv = null;
    target.moveIv = null;
    target.lineView = null;
    target.adIv = null;
    target.whiteTopLayout = null;
    target.norTopLayout = null;

    // Removing the listeners means the views no longer reach the target through their click
    // handlers.
    view2131755913.setOnClickListener(null);
    view2131755913 = null;
    view2131755771.setOnClickListener(null);
    view2131755771 = null;
    view2131756038.setOnClickListener(null);
    view2131756038 = null;
    view2131755596.setOnClickListener(null);
    view2131755596 = null;
    view2131756037.setOnClickListener(null);
    view2131756037 = null;
    view2131755595.setOnClickListener(null);
    view2131755595 = null;
    view2131755593.setOnClickListener(null);
    view2131755593 = null;
  }
}
