/*
 * Fills the three view fields UserAttentionFragment uses (recycler_view, swipe_refresh_layout and
 * add_attention_hint) by looking each one up in the given root view, and unbind clears them again.
 * The constructor must run before initData touches those fields, and unbind may be called only
 * once.
 */
package com.quaberen.app.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberen.app.R;

public class UserAttentionFragment_ViewBinding implements Unbinder {
  private UserAttentionFragment target;

  @UiThread
  public UserAttentionFragment_ViewBinding(UserAttentionFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the layout has no view with that id or the view
    // has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAddAttentionHint = Utils.findRequiredViewAsType(source, R.id.add_attention_hint, "field 'mAddAttentionHint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAttentionFragment target = this.target;
    // Clearing target right after this check is what makes a second unbind throw; once unbind has
    // run, the fragment's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mAddAttentionHint = null;
  }
}
