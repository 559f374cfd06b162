/*
 * Connects a UserCouponsFragment to the views of its layout through ButterKnife. The constructor
 * finds each required view under the given root, stores it in the fragment's fields, and sends
 * clicks on the more and exchange views to the fragment's onClick. unbind undoes all of this and
 * may run only once.
 */
package com.lordenor.qwapp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordenor.qwapp.R;

public class UserCouponsFragment_ViewBinding implements Unbinder {
  private UserCouponsFragment target;

  /**
   * The two clickable views are also kept here so that unbind can remove their listeners. The
   * exchange view has no fragment field.
   */
  private View exchangeView;

  private View moreView;

  @UiThread
  public UserCouponsFragment_ViewBinding(final UserCouponsFragment target, View source) {
    this.target = target;

    View view;
    target.textEdt = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'textEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'historyTv' and method 'onClick'");
    target.historyTv = Utils.castView(view, R.id.tv_more, "field 'historyTv'", TextView.class);
    moreView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession. Both
    // views call the same onClick, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentView = Utils.findRequiredView(source, R.id.layout_content, "field 'contentView'");
    target.listview = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onClick'");
    exchangeView = view;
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
    UserCouponsFragment target = this.target;
    // A second call throws because the first call cleared target. Nulling every field leaves the
    // fragment with no references to the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textEdt = null;
    target.historyTv = null;
    target.contentView = null;
    target.listview = null;

    moreView.setOnClickListener(null);
    moreView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
