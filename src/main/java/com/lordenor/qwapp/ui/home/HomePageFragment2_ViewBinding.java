/*
 * Binds the views of the HomePageFragment2 layout to the fragment's fields and sends taps on three
 * views to its onClick, and unbind undoes both. The constructor finds each view in source by id,
 * stores it on target, and keeps the three clickable views in its own fields so their listeners
 * can be removed later. unbind clears target's fields and those listeners, sets target to null and
 * throws on a second call, so it must run exactly once per binding.
 */
package com.lordenor.qwapp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hongju.cryp.R;
import com.lordenor.qwapp.widget.CircleBarView;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.VerticalScrollView;

public class HomePageFragment2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects that the
   * bindings are already gone.
   */
  private HomePageFragment2 target;

  /**
   * These three views are kept only so unbind can detach their listeners; searchTv is also cleared
   * on target, but the other two never get a field there.
   */
  private View searchTvClickView;
  private View serviceClickView;
  private View categoryClickView;

  /**
   * Every lookup is required: if an id is absent from source or the view has another class, the
   * Utils helper throws IllegalStateException whose message uses the quoted field text, so the
   * layout and these ids must stay in step. Runs on the UI thread.
   */
  @UiThread
  public HomePageFragment2_ViewBinding(final HomePageFragment2 target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.circleBarView = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.cn_home_circle, "field 'circleBarView'", CircleBarView.class);
    target.categoryGv = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.gv_category, "field 'categoryGv'", GridView.class);
    target.dailyTs = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.ts_daily, "field 'dailyTs'", TextSwitcher.class);
    target.goodsGv = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.gv_goods, "field 'goodsGv'", GridView.class);
    target.scroll = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.scrollView, "field 'scroll'", VerticalScrollView.class);
    target.titleView = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.layout_title, "field 'titleView'", ViewGroup.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'hourTv'", TextView.class);
    target.minuteTv = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.tv_minute, "field 'minuteTv'", TextView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'secondTv'", TextView.class);
    target.shoppingImg = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.img_shopping, "field 'shoppingImg'", SimpleImageView.class);
    target.topTitleTv = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.tv_title_top, "field 'topTitleTv'", TextView.class);
    target.topSubTitleTv = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.tv_subTitle_top, "field 'topSubTitleTv'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.img_top, "field 'topImg'", SimpleImageView.class);
    target.bottomTitleTv = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.tv_title_bottom, "field 'bottomTitleTv'", TextView.class);
    target.bottomSubTitleTv = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.tv_subTitle_bottom, "field 'bottomSubTitleTv'", TextView.class);
    target.bottomImg = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.img_bottom, "field 'bottomImg'", SimpleImageView.class);
    // topView is fetched as a plain View, so any kind of view under that id is accepted without a
    // cast.
    target.topView = Utils.findRequiredView(source, com.lordenor.qwapp.R.id.layout_top, "field 'topView'");
    target.floorLst = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.lst_floor, "field 'floorLst'", ListView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.layout_1, "field 'linearLayout1'", LinearLayout.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.layout_2, "field 'linearLayout2'", LinearLayout.class);
    target.linearLayout4 = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.layout_4, "field 'linearLayout4'", LinearLayout.class);
    target.dallyLLayout = Utils.findRequiredViewAsType(source, com.lordenor.qwapp.R.id.llayout_daily, "field 'dallyLLayout'", LinearLayout.class);
    // The view is looked up once and serves both as the searchTv field and as the click source;
    // castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, com.lordenor.qwapp.R.id.tv_search_title, "field 'searchTv' and method 'onClick'");
    target.searchTv = Utils.castView(view, com.lordenor.qwapp.R.id.tv_search_title, "field 'searchTv'", TextView.class);
    searchTvClickView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending,
    // then passes the tapped view to target.onClick, which can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_service and tv_category are required too, even though only their clicks are bound and no
    // field on target receives them.
    view = Utils.findRequiredView(source, com.lordenor.qwapp.R.id.tv_service, "method 'onClick'");
    serviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lordenor.qwapp.R.id.tv_category, "method 'onClick'");
    categoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first so the rest of the method can still reach the fragment
    // after this.target is nulled.
    HomePageFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before the clearing work means any later unbind call hits the check above and
    // throws.
    this.target = null;

    // Dropping every bound reference lets the old view tree be collected once the fragment's view
    // is destroyed, even if the fragment itself lives on.
    target.viewPager = null;
    target.circleBarView = null;
    target.categoryGv = null;
    target.dailyTs = null;
    target.goodsGv = null;
    target.scroll = null;
    target.titleView = null;
    target.hourTv = null;
    target.minuteTv = null;
    target.secondTv = null;
    target.shoppingImg = null;
    target.topTitleTv = null;
    target.topSubTitleTv = null;
    target.topImg = null;
    target.bottomTitleTv = null;
    target.bottomSubTitleTv = null;
    target.bottomImg = null;
    target.topView = null;
    target.floorLst = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.linearLayout4 = null;
    target.dallyLLayout = null;
    target.searchTv = null;

    // Removing each listener breaks the path from the view back to target through the anonymous
    // listener; these fields are non-null here because the constructor always sets all three
    // before returning.
    searchTvClickView.setOnClickListener(null);
    searchTvClickView = null;
    serviceClickView.setOnClickListener(null);
    serviceClickView = null;
    categoryClickView.setOnClickListener(null);
    categoryClickView = null;
  }
}
