/*
 * Binds and releases the fragment's two view fields. The constructor looks up recycler_view and
 * swipe_refresh_layout in the given root view and assigns them, and unbind sets both fields and
 * its own target to null.
 */
package com.quaberen.app.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberen.app.R;

public class UserOrderListFragment_ViewBinding implements Unbinder {
  private UserOrderListFragment target;

  @UiThread
  public UserOrderListFragment_ViewBinding(UserOrderListFragment target, View source) {
    this.target = target;

    // If the view is missing or has another type, findRequiredViewAsType fails with a message
    // naming the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderListFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
