/*
 * Fills the two view fields UserCouponListFragment uses (recycler_view and swipe_refresh_layout)
 * from the given root view, and unbind clears them. Each lookup throws when the layout has no view
 * with that id or the view has a different type, and a second unbind throws because target is
 * already null.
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

public class UserCouponListFragment_ViewBinding implements Unbinder {
  private UserCouponListFragment target;

  @UiThread
  public UserCouponListFragment_ViewBinding(UserCouponListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCouponListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
