/*
 * Looks up the product detail screen's info container, VIP layout and rush info layout as
 * ConstraintLayouts under a root view and assigns them to the activity, after the base toolbar
 * binding runs. unbind nulls them, then defers to the base class.
 */
package com.quaberen.app.module.discovery.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;

public class DiscoveryProductDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DiscoveryProductDetailActivity target;

  @UiThread
  public DiscoveryProductDetailActivity_ViewBinding(DiscoveryProductDetailActivity target) {
    // The window's decor view serves as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryProductDetailActivity_ViewBinding(DiscoveryProductDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    // Any missing id, or a view that is not a ConstraintLayout, throws and names the field that
    // failed.
    target.mInfoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'mInfoContainer'", ConstraintLayout.class);
    target.mUserVipLayout = Utils.findRequiredViewAsType(source, R.id.user_vip_layout, "field 'mUserVipLayout'", ConstraintLayout.class);
    target.mRushInfoLayout = Utils.findRequiredViewAsType(source, R.id.rush_info_layout, "field 'mRushInfoLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DiscoveryProductDetailActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoContainer = null;
    target.mUserVipLayout = null;
    target.mRushInfoLayout = null;

    super.unbind();
  }
}
