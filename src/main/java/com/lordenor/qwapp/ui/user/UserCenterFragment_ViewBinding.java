/*
 * Binds the views of a user-center screen to the fields of UserCenterFragment, routes their clicks
 * to its methods, and undoes all of it on unbind. The constructor looks up each view by id in the
 * inflated source tree and casts it to the field's type where one is declared. It stores the view
 * on the target, and for clickable views it also keeps a private reference so the listener can be
 * removed later. Every click listener forwards to onClick, except five order entries that forward
 * to goOrderList. unbind runs once, after the constructor; a second call throws because the first
 * call clears target.
 */
package com.lordenor.qwapp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.widget.SimpleImageView;
import com.lordenor.qwapp.widget.VerticalScrollView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being populated; set in the constructor and nulled by unbind, which treats that
   * null as its already-unbound marker.
   */
  private UserCenterFragment target;

  /**
   * Each View field below holds a clickable view only so unbind can detach its listener; views
   * bound without a click handler, such as nameTv or scrollView, get no field here.
   */
  private View headImgView;

  private View signInView;

  private View loginInView;

  private View collectView;

  private View historyView;

  private View sendView;

  private View followView;

  private View fenView;

  private View titleSignView;

  private View titleHeadImgView;

  private View titleNameView;

  private View circleView;

  private View privateView;

  private View serviceView;

  private View couponsView;

  private View shoppingView;

  private View settingView;

  private View accountView;

  private View helpView;

  private View weixinAddView;

  private View weixinCloseView;

  private View orderView;

  private View order1View;

  private View order2View;

  private View order3View;

  private View order4View;

  /**
   * Must run on the UI thread with source already inflated. Any id missing from source makes
   * findRequiredView throw, and the quoted description string names the field or method in that
   * exception's message, so a layout change fails here at bind time rather than later as a null
   * field.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is the pattern for views that are both a field and a
    // click target: the untyped view is kept for the listener and the cast copy goes into the
    // field; castView throws if the layout's view is not a SimpleImageView.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'headImg' and method 'onClick'");
    target.headImg = Utils.castView(view, R.id.iv_head, "field 'headImg'", SimpleImageView.class);
    headImgView = view;
    // DebouncingOnClickListener calls doClick only when no other debounced click has fired since
    // its last main-thread re-enable post, so a fast double tap runs onClick once; p0 is the
    // tapped view, which lets the fragment's single onClick tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which looks up and casts in
    // one step and keeps no reference here, because unbind only needs to null the target field.
    target.nameTv = Utils.findRequiredViewAsType(source, com.hongju.cryp.R.id.tv_name, "field 'nameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, com.hongju.cryp.R.id.iv_level, "field 'levelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_signIn, "field 'signInTv' and method 'onClick'");
    target.signInTv = Utils.castView(view, R.id.btn_signIn, "field 'signInTv'", TextView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginIn, "field 'loginView' and method 'onClick'");
    // No cast: loginView is stored as a plain View, so any view type under this id satisfies the
    // binding.
    target.loginView = view;
    loginInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'collectTv'", TextView.class);
    target.historyTv = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'historyTv'", TextView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'sendTv'", TextView.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'followTv'", TextView.class);
    target.fenTv = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'fenTv'", TextView.class);
    // The five layout_* containers are cast to ViewGroup and are the click targets, while the tv_*
    // counters above are text fields only; a tap anywhere in a container reaches onClick with the
    // container as p0.
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'collectV' and method 'onClick'");
    target.collectV = Utils.castView(view, R.id.layout_collect, "field 'collectV'", ViewGroup.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_history, "field 'historyV' and method 'onClick'");
    target.historyV = Utils.castView(view, R.id.layout_history, "field 'historyV'", ViewGroup.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_send, "field 'sendV' and method 'onClick'");
    target.sendV = Utils.castView(view, R.id.layout_send, "field 'sendV'", ViewGroup.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_follow, "field 'followV' and method 'onClick'");
    target.followV = Utils.castView(view, R.id.layout_follow, "field 'followV'", ViewGroup.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fen, "field 'fenV' and method 'onClick'");
    target.fenV = Utils.castView(view, R.id.layout_fen, "field 'fenV'", ViewGroup.class);
    fenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", VerticalScrollView.class);
    // topLayout and titleV are bound as plain Views, with no cast and no listener.
    target.topLayout = Utils.findRequiredView(source, R.id.layout_top, "field 'topLayout'");
    target.titleV = Utils.findRequiredView(source, R.id.layout_title, "field 'titleV'");
    // The title bar repeats the sign-in, head image and name entries under their own ids, and all
    // of them go to the same onClick as the body versions.
    view = Utils.findRequiredView(source, R.id.tv_title_sign, "field 'titleSignTv' and method 'onClick'");
    target.titleSignTv = Utils.castView(view, R.id.tv_title_sign, "field 'titleSignTv'", TextView.class);
    titleSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_image, "field 'titleHeadImg' and method 'onClick'");
    target.titleHeadImg = Utils.castView(view, R.id.tv_title_image, "field 'titleHeadImg'", SimpleImageView.class);
    titleHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_name, "field 'titleNameTv' and method 'onClick'");
    target.titleNameTv = Utils.castView(view, R.id.tv_title_name, "field 'titleNameTv'", TextView.class);
    titleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.adImg = Utils.findRequiredViewAsType(source, com.hongju.cryp.R.id.iv_image, "field 'adImg'", SimpleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_circle, "field 'circleView' and method 'onClick'");
    target.circleView = view;
    circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pull_layout is bound as a SwipeRefreshLayout; the weixin views and orderCommentLayout below
    // are typed fields only, and the weixin add and close buttons are bound later as click-only
    // targets.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.weixinLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_weinxin, "field 'weixinLayout'", RelativeLayout.class);
    target.weixinTv = Utils.findRequiredViewAsType(source, R.id.tv_weixin_code, "field 'weixinTv'", TextView.class);
    target.weixinTipTv = Utils.findRequiredViewAsType(source, R.id.tv_weixin_tip, "field 'weixinTipTv'", TextView.class);
    target.weixinIv = Utils.findRequiredViewAsType(source, R.id.iv_weixin_avstar, "field 'weixinIv'", SimpleImageView.class);
    target.orderCommentLayout = Utils.findRequiredViewAsType(source, R.id.flayout_order_comment, "field 'orderCommentLayout'", FrameLayout.class);
    // Method-only bindings: these ids must exist in the layout but are never exposed as fragment
    // fields, so the private reference here is the only handle kept on them.
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'onClick'");
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupons, "method 'onClick'");
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping, "method 'onClick'");
    shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'onClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_add, "method 'onClick'");
    weixinAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_close, "method 'onClick'");
    weixinCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the four tv_order_N views call goOrderList instead of onClick; the view passed
    // in is the only thing that tells the fragment which order entry was tapped.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'goOrderList'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_1, "method 'goOrderList'");
    order1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_2, "method 'goOrderList'");
    order2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_3, "method 'goOrderList'");
    order3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_4, "method 'goOrderList'");
    order4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrderList(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and the field is cleared before anything else, so a repeat call
    // hits the null check and throws IllegalStateException instead of touching views that were
    // already nulled.
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view hierarchy without holding the
    // old views; fragment code that reads these fields after unbind will see null.
    target.headImg = null;
    target.nameTv = null;
    target.levelTv = null;
    target.signInTv = null;
    target.loginView = null;
    target.collectTv = null;
    target.historyTv = null;
    target.sendTv = null;
    target.followTv = null;
    target.fenTv = null;
    target.collectV = null;
    target.historyV = null;
    target.sendV = null;
    target.followV = null;
    target.fenV = null;
    target.scrollView = null;
    target.topLayout = null;
    target.titleV = null;
    target.titleSignTv = null;
    target.titleHeadImg = null;
    target.titleNameTv = null;
    target.adImg = null;
    target.circleView = null;
    target.mSwipeRefreshLayout = null;
    target.weixinLayout = null;
    target.weixinTv = null;
    target.weixinTipTv = null;
    target.weixinIv = null;
    target.orderCommentLayout = null;

    // Each listener is removed before its reference is dropped because each anonymous listener
    // captures target, so a view left with its listener would keep the fragment reachable and
    // could still call onClick after unbind.
    headImgView.setOnClickListener(null);
    headImgView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    loginInView.setOnClickListener(null);
    loginInView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    followView.setOnClickListener(null);
    followView = null;
    fenView.setOnClickListener(null);
    fenView = null;
    titleSignView.setOnClickListener(null);
    titleSignView = null;
    titleHeadImgView.setOnClickListener(null);
    titleHeadImgView = null;
    titleNameView.setOnClickListener(null);
    titleNameView = null;
    circleView.setOnClickListener(null);
    circleView = null;
    privateView.setOnClickListener(null);
    privateView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    shoppingView.setOnClickListener(null);
    shoppingView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    weixinAddView.setOnClickListener(null);
    weixinAddView = null;
    weixinCloseView.setOnClickListener(null);
    weixinCloseView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    order1View.setOnClickListener(null);
    order1View = null;
    order2View.setOnClickListener(null);
    order2View = null;
    order3View.setOnClickListener(null);
    order3View = null;
    order4View.setOnClickListener(null);
    order4View = null;
  }
}
