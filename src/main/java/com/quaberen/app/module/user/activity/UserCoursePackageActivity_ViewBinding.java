/*
 * ButterKnife binding that fills the package activity's pay button, select-all box, total label,
 * bottom bar and list from the window's views, then clears them on unbind. The base toolbar
 * binding runs first in the constructor and last in unbind.
 */
package com.quaberen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;

public class UserCoursePackageActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private UserCoursePackageActivity target;

  @UiThread
  public UserCoursePackageActivity_ViewBinding(UserCoursePackageActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCoursePackageActivity_ViewBinding(UserCoursePackageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or has another type, and the field name appears in
    // the message.
    target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", TextView.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCbAll'", CheckedTextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserCoursePackageActivity target = this.target;
    // Unbinding twice throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled before super.unbind so the base binding clears its own
    // fields last; any code touching these views afterwards sees null.
    target.mPayBtn = null;
    target.mCbAll = null;
    target.mTotalMoney = null;
    target.mBottomLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
