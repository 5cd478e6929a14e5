/*
 * Looks up the activity's tab layout, pager and state container by id under a root view and
 * assigns them to its fields, after the base toolbar binding has bound its own views. unbind
 * clears these fields and then lets the base class clear its own.
 */
package com.quaberen.app.module.discovery.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class DiscoveryPreferenceIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DiscoveryPreferenceIndexActivity target;

  @UiThread
  public DiscoveryPreferenceIndexActivity_ViewBinding(DiscoveryPreferenceIndexActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryPreferenceIndexActivity_ViewBinding(DiscoveryPreferenceIndexActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, and names
    // the field in its message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mStateContainer = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'mStateContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DiscoveryPreferenceIndexActivity target = this.target;
    // A second unbind fails fast, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mStateContainer = null;

    // The subclass fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
