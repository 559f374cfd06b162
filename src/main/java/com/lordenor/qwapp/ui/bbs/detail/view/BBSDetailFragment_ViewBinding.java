/*
 * ButterKnife binding for BBSDetailFragment: the constructor finds each required view in the
 * source layout, stores it in the fragment's fields, and sends clicks on fifteen of those views to
 * the fragment's single onclick method. unbind reverses this. It sets those fragment fields back
 * to null, clears every click listener, and lets itself run only once. The constructor must run
 * after the layout has been inflated, and unbind before the views are discarded, so the fragment
 * holds no dead views.
 */
package com.lordenor.qwapp.ui.bbs.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.lordenor.qwapp.R;
import com.lordenor.qwapp.widget.MultiListenerNestedScrollView;
import com.lordenor.qwapp.widget.NestScrollRecyclerView;
import com.lordenor.qwapp.widget.SimpleImageView;

public class BBSDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; unbind sets it back to null to mark
   * the binding as cleared.
   */
  private BBSDetailFragment target;

  /**
   * These fields keep the clicked views themselves, including four that have no fragment field, so
   * unbind can remove their listeners.
   */
  private View userNameTvView;
  private View userIvView;
  private View rewardLstView;
  private View commentCountTvView;
  private View likeIvView;
  private View favoriteIvView;
  private View commentOrderTvView;
  private View followTvView;
  private View goodsLayoutView;
  private View commentTvView;
  private View landlordTvView;
  private View sendCommentView;
  private View titleBarRightView;
  private View rewardView;
  private View reportView;

  /**
   * Must run on the main thread, since it reads views and attaches listeners to them.
   */
  @UiThread
  public BBSDetailFragment_ViewBinding(final BBSDetailFragment target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener, holding the found
    // view until it is cast, stored and wired.
    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted text only feeds that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lst_comments, "field 'recyclerView'", NestScrollRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MultiListenerNestedScrollView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // header and bottomView are typed as plain View, so they need no cast.
    target.header = Utils.findRequiredView(source, R.id.layout_comment_header, "field 'header'");
    target.bottomView = Utils.findRequiredView(source, R.id.layout_bottom, "field 'bottomView'");
    target.bbsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_bbs_title, "field 'bbsTitleTv'", TextView.class);
    // Clickable views are found untyped first, so the same View object can be cast into the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'userNameTv' and method 'onclick'");
    target.userNameTv = Utils.castView(view, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    userNameTvView = view;
    // Each DebouncingOnClickListener drops quick repeat clicks before forwarding, so a double tap
    // does not call onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the same onclick, so the View passed in is its only way to
        // tell which one was pressed.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_img, "field 'userIv' and method 'onclick'");
    target.userIv = Utils.castView(view, R.id.iv_user_img, "field 'userIv'", SimpleImageView.class);
    userIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.readCountTv = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'readCountTv'", TextView.class);
    target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'likeCountTv'", TextView.class);
    target.rewardCountTv = Utils.findRequiredViewAsType(source, R.id.tv_reward_count, "field 'rewardCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayout_reward, "field 'rewardLst' and method 'onclick'");
    target.rewardLst = Utils.castView(view, R.id.llayout_reward, "field 'rewardLst'", LinearLayout.class);
    rewardLstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'commentCountTv' and method 'onclick'");
    target.commentCountTv = Utils.castView(view, R.id.tv_comment_count, "field 'commentCountTv'", TextView.class);
    commentCountTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'likeIv' and method 'onclick'");
    // The field type here follows the fragment's declaration, so castView checks against TextView
    // and fails if the layout holds another view type at that id.
    target.likeIv = Utils.castView(view, R.id.iv_like, "field 'likeIv'", TextView.class);
    likeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'favoriteIv' and method 'onclick'");
    target.favoriteIv = Utils.castView(view, R.id.iv_favorite, "field 'favoriteIv'", TextView.class);
    favoriteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_order, "field 'commentOrderTv' and method 'onclick'");
    target.commentOrderTv = Utils.castView(view, R.id.tv_comment_order, "field 'commentOrderTv'", TextView.class);
    commentOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'followTv' and method 'onclick'");
    target.followTv = Utils.castView(view, R.id.tv_follow, "field 'followTv'", TextView.class);
    followTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.goodsIv = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'goodsIv'", SimpleImageView.class);
    target.goodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'goodsTitleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.originPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'originPriceTv'", TextView.class);
    // goodsLayout is a plain View field, so the found view is stored without castView.
    view = Utils.findRequiredView(source, R.id.rlayout_goods, "field 'goodsLayout' and method 'onclick'");
    target.goodsLayout = view;
    goodsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'commentTv' and method 'onclick'");
    target.commentTv = Utils.castView(view, R.id.tv_comment, "field 'commentTv'", TextView.class);
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_landlord, "field 'landlordTv' and method 'onclick'");
    target.landlordTv = Utils.castView(view, R.id.tv_landlord, "field 'landlordTv'", TextView.class);
    landlordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // rootView, emptyView, levelIv and contentView are only read, never clicked, so none of them
    // is kept for unbind.
    target.rootView = Utils.findRequiredView(source, R.id.llayout_root, "field 'rootView'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.levelIv = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'levelIv'", ImageView.class);
    target.contentView = Utils.findRequiredView(source, R.id.content, "field 'contentView'");
    // From here on, the views are bound only for clicks, with no fragment field; the local field
    // is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "method 'onclick'");
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_titleBar_right, "method 'onclick'");
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onclick'");
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onclick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSDetailFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a call that fails partway still counts as
    // unbound.
    this.target = null;

    // Setting the fragment fields to null stops it from holding views from a layout that is gone.
    target.recyclerView = null;
    target.scrollView = null;
    target.webView = null;
    target.header = null;
    target.bottomView = null;
    target.bbsTitleTv = null;
    target.userNameTv = null;
    target.userIv = null;
    target.timeTv = null;
    target.readCountTv = null;
    target.likeCountTv = null;
    target.rewardCountTv = null;
    target.rewardLst = null;
    target.commentCountTv = null;
    target.likeIv = null;
    target.favoriteIv = null;
    target.commentOrderTv = null;
    target.followTv = null;
    target.goodsIv = null;
    target.goodsTitleTv = null;
    target.priceTv = null;
    target.originPriceTv = null;
    target.goodsLayout = null;
    target.commentTv = null;
    target.landlordTv = null;
    target.rootView = null;
    target.emptyView = null;
    target.levelIv = null;
    target.contentView = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // listener, which would otherwise keep the fragment alive as long as the view is.
    userNameTvView.setOnClickListener(null);
    userNameTvView = null;
    userIvView.setOnClickListener(null);
    userIvView = null;
    rewardLstView.setOnClickListener(null);
    rewardLstView = null;
    commentCountTvView.setOnClickListener(null);
    commentCountTvView = null;
    likeIvView.setOnClickListener(null);
    likeIvView = null;
    favoriteIvView.setOnClickListener(null);
    favoriteIvView = null;
    commentOrderTvView.setOnClickListener(null);
    commentOrderTvView = null;
    followTvView.setOnClickListener(null);
    followTvView = null;
    goodsLayoutView.setOnClickListener(null);
    goodsLayoutView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    landlordTvView.setOnClickListener(null);
    landlordTvView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
    rewardView.setOnClickListener(null);
    rewardView = null;
    // reportView is the last of the fifteen clicked views; each one is both cleared and set to
    // null, so none of them stays attached to a listener.
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
