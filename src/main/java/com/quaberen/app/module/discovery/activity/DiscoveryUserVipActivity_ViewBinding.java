/*
 * Finds the activity's recycler and refresh layout in its view tree after the base toolbar binding
 * has run, and sets them back to null on unbind.
 */
package com.quaberen.app.module.discovery.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscoveryUserVipActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DiscoveryUserVipActivity target;

  @UiThread
  public DiscoveryUserVipActivity_ViewBinding(DiscoveryUserVipActivity target) {
    // With no source view given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryUserVipActivity_ViewBinding(DiscoveryUserVipActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if a view is missing or has the wrong type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiscoveryUserVipActivity target = this.target;
    // Unbinding works once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // The base toolbar bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
