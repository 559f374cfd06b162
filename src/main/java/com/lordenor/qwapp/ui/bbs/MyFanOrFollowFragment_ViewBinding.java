/*
 * Binds the titlebar and listView views of a MyFanOrFollowFragment to its fields. The constructor
 * throws if either view is missing or has the wrong type. unbind sets both fields back to null and
 * may run once per binding.
 */
package com.lordenor.qwapp.ui.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordenor.qwapp.R;
import com.lordenor.qwapp.widget.TitleBarView;

public class MyFanOrFollowFragment_ViewBinding implements Unbinder {
  private MyFanOrFollowFragment target;

  @UiThread
  public MyFanOrFollowFragment_ViewBinding(MyFanOrFollowFragment target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBarView'", TitleBarView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFanOrFollowFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.mListView = null;
  }
}
