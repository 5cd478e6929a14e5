/*
 * ButterKnife binding that fills the list activity's RecyclerView and SmartRefreshLayout fields
 * from the window's views, and clears them again on unbind. It lets the base toolbar binding
 * handle its own fields first.
 */
package com.quaberen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCourseListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private UserCourseListActivity target;

  @UiThread
  public UserCourseListActivity_ViewBinding(UserCourseListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCourseListActivity_ViewBinding(UserCourseListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type, and names the field
    // in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserCourseListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // The subclass clears its own fields before the base binding clears the toolbar's.
    super.unbind();
  }
}
