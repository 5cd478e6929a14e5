/*
 * Finds the activity's recycler and swipe refresh layout in its view tree after the base toolbar
 * binding has run, and sets them back to null on unbind.
 */
package com.quaberen.app.module.discovery.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;

public class LogisticsCompanyActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private LogisticsCompanyActivity target;

  @UiThread
  public LogisticsCompanyActivity_ViewBinding(LogisticsCompanyActivity target) {
    // With no source view given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsCompanyActivity_ViewBinding(LogisticsCompanyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if a view is missing or has the wrong type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LogisticsCompanyActivity target = this.target;
    // Unbinding works once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // The base toolbar bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
