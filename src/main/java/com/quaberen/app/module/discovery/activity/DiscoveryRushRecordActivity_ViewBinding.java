/*
 * Binds the activity's seven annotated view fields to views found by id under a root view, after
 * the base toolbar binding has bound its own fields, and sets them back to null on unbind.
 * Construction must come before the activity uses those fields, and unbind may run only once.
 */
package com.quaberen.app.module.discovery.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscoveryRushRecordActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DiscoveryRushRecordActivity target;

  @UiThread
  public DiscoveryRushRecordActivity_ViewBinding(DiscoveryRushRecordActivity target) {
    // The one-argument form uses the window's decor view as the root, so any view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryRushRecordActivity_ViewBinding(DiscoveryRushRecordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field description is there to make that failure message readable.
    target.mStrategyBtn = Utils.findRequiredViewAsType(source, R.id.strategy_btn, "field 'mStrategyBtn'", TextView.class);
    target.mOrderCount = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'mOrderCount'", TextView.class);
    target.mEconomizeMoney = Utils.findRequiredViewAsType(source, R.id.economize_money, "field 'mEconomizeMoney'", TextView.class);
    target.mRecordCount = Utils.findRequiredViewAsType(source, R.id.record_count, "field 'mRecordCount'", TextView.class);
    target.mStateContainer = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'mStateContainer'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiscoveryRushRecordActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields, so this binding no longer holds the
    // activity.
    this.target = null;

    target.mStrategyBtn = null;
    target.mOrderCount = null;
    target.mEconomizeMoney = null;
    target.mRecordCount = null;
    target.mStateContainer = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // The base class unbinds its own fields last.
    super.unbind();
  }
}
