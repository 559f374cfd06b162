/*
 * Attaches the views of HomePageFragment's layout to its fields and routes taps on three views to
 * its onClick, with unbind reversing both. The constructor fills target's fields from source by id
 * and remembers the clickable views; unbind nulls target's fields, removes those listeners and may
 * be called only once per binding object.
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

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.widget.CircleBarView;
import com.lordenor.qwapp.widget.HorizontalListView;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.VerticalScrollView;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this to refuse a
   * repeated call.
   */
  private HomePageFragment target;

  /**
   * Held only for unbind, which must reach these views to clear their listeners after target's own
   * fields are gone.
   */
  private View searchTvClickView;
  private View serviceClickView;
  private View categoryClickView;

  /**
   * Each lookup is mandatory: a missing id or a view of the wrong class makes the Utils helper
   * throw IllegalStateException citing the quoted field text, so renaming an id in the layout
   * requires the matching change here.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // Both lists must be HorizontalListView in the layout; a plain ListView under these ids fails
    // the type check and throws.
    target.mTuijianLV = Utils.findRequiredViewAsType(source, R.id.listView_tuijian, "field 'mTuijianLV'", HorizontalListView.class);
    target.mQianggouLV = Utils.findRequiredViewAsType(source, R.id.listView_qianggou, "field 'mQianggouLV'", HorizontalListView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", VerticalScrollView.class);
    target.mHourTV = Utils.findRequiredViewAsType(source, com.hongju.cryp.R.id.tv_hour, "field 'mHourTV'", TextView.class);
    target.mMinuteTV = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mMinuteTV'", TextView.class);
    target.mSecondTV = Utils.findRequiredViewAsType(source, com.hongju.cryp.R.id.tv_second, "field 'mSecondTV'", TextView.class);
    // qianggouLayout, topView and dallyV are fetched as plain View with no cast, so their layout
    // type can change freely.
    target.qianggouLayout = Utils.findRequiredView(source, R.id.layout_qianggou, "field 'qianggouLayout'");
    target.mViewPager = Utils.findRequiredViewAsType(source, com.hongju.cryp.R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mCircleBarView = Utils.findRequiredViewAsType(source, R.id.cn_home_circle, "field 'mCircleBarView'", CircleBarView.class);
    target.topView = Utils.findRequiredView(source, R.id.layout_top, "field 'topView'");
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.dailyTs = Utils.findRequiredViewAsType(source, R.id.ts_daily, "field 'dailyTs'", TextSwitcher.class);
    // buyGv is bound from the gv_category id, so the field name and the id do not match; a change
    // to either must update this line.
    target.buyGv = Utils.findRequiredViewAsType(source, R.id.gv_category, "field 'buyGv'", GridView.class);
    target.buy1Layout = Utils.findRequiredViewAsType(source, R.id.llayout_buy1, "field 'buy1Layout'", LinearLayout.class);
    target.buy2Layout = Utils.findRequiredViewAsType(source, R.id.llayout_buy2, "field 'buy2Layout'", LinearLayout.class);
    target.buytitle1Tv = Utils.findRequiredViewAsType(source, R.id.tv_buyTitle1, "field 'buytitle1Tv'", TextView.class);
    target.buySubTitle1Tv = Utils.findRequiredViewAsType(source, R.id.tv_buySubTitle1, "field 'buySubTitle1Tv'", TextView.class);
    target.buyImage1Img = Utils.findRequiredViewAsType(source, R.id.img_buyImage1, "field 'buyImage1Img'", SimpleImageView.class);
    target.buytitle2Tv = Utils.findRequiredViewAsType(source, R.id.tv_buyTitle2, "field 'buytitle2Tv'", TextView.class);
    target.buySubTitle2Tv = Utils.findRequiredViewAsType(source, R.id.tv_buySubTitle2, "field 'buySubTitle2Tv'", TextView.class);
    target.buyImage2Img = Utils.findRequiredViewAsType(source, R.id.img_buyImage2, "field 'buyImage2Img'", SimpleImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'titleView'", ViewGroup.class);
    target.dallyV = Utils.findRequiredView(source, R.id.llayout_dally, "field 'dallyV'");
    // One lookup supplies both the searchTv field and the click source; castView throws unless the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_search_title, "field 'searchTv' and method 'onClick'");
    target.searchTv = Utils.castView(view, R.id.tv_search_title, "field 'searchTv'", TextView.class);
    searchTvClickView = view;
    // Taps pass through DebouncingOnClickListener, which ignores a repeat while the previous tap
    // is still pending, and reach target.onClick with the tapped view so onClick can branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.liveIv = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'liveIv'", SimpleImageView.class);
    // tv_service and tv_category exist only as click sources; the fragment holds no field for
    // them, yet they are still required in the layout.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    serviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "method 'onClick'");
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
    // The local copy keeps the fragment reachable for the clearing below after this.target has
    // been nulled.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing, so a second unbind fails the check above instead of touching the
    // fields again.
    this.target = null;

    // Clearing these fields lets the destroyed view tree be collected while the fragment instance
    // survives, and makes later use of a stale view show up as a NullPointerException.
    target.mTuijianLV = null;
    target.mQianggouLV = null;
    target.mListView = null;
    target.mScrollView = null;
    target.mHourTV = null;
    target.mMinuteTV = null;
    target.mSecondTV = null;
    target.qianggouLayout = null;
    target.mViewPager = null;
    target.mCircleBarView = null;
    target.topView = null;
    target.gridView = null;
    target.dailyTs = null;
    target.buyGv = null;
    target.buy1Layout = null;
    target.buy2Layout = null;
    target.buytitle1Tv = null;
    target.buySubTitle1Tv = null;
    target.buyImage1Img = null;
    target.buytitle2Tv = null;
    target.buySubTitle2Tv = null;
    target.buyImage2Img = null;
    target.titleView = null;
    target.dallyV = null;
    target.searchTv = null;
    target.liveIv = null;

    // Detaching the listeners removes each view's path back to target; all three fields are set in
    // the constructor, so none is null here.
    searchTvClickView.setOnClickListener(null);
    searchTvClickView = null;
    serviceClickView.setOnClickListener(null);
    serviceClickView = null;
    categoryClickView.setOnClickListener(null);
    categoryClickView = null;
  }
}
