/*
 * Binds the fragment's six view fields to views found by id in its layout and sets them back to
 * null on unbind.
 */
package com.quaberen.app.module.mother.course.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.core.widget.CleanableEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MotherCourseIndexFragment_ViewBinding implements Unbinder {
  private MotherCourseIndexFragment target;

  @UiThread
  public MotherCourseIndexFragment_ViewBinding(MotherCourseIndexFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mUserPackage = Utils.findRequiredViewAsType(source, R.id.user_package, "field 'mUserPackage'", ImageView.class);
    target.mCartCount = Utils.findRequiredViewAsType(source, R.id.cart_count, "field 'mCartCount'", TextView.class);
    target.mUserCourse = Utils.findRequiredViewAsType(source, R.id.user_course, "field 'mUserCourse'", ImageView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", CleanableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MotherCourseIndexFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views once the fragment's view is gone, which is why
    // dismissProgress checks mSwipeRefreshLayout for null.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mUserPackage = null;
    target.mCartCount = null;
    target.mUserCourse = null;
    target.mSearchEdit = null;
  }
}
