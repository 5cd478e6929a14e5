/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in the inflated view and
 * clears both fields again on unbind.
 */
package com.quaberen.app.module.discovery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscoveryIndexFragment_ViewBinding implements Unbinder {
  private DiscoveryIndexFragment fragment;

  @UiThread
  public DiscoveryIndexFragment_ViewBinding(DiscoveryIndexFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent or the
    // view has a different type.
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryIndexFragment fragment = this.fragment;
    // unbind works only once; a second call throws because the fragment reference was already
    // cleared.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling these fields is why the fragment checks mRecyclerView and mSmartRefreshLayout for
    // null before using them.
    fragment.mRecyclerView = null;
    fragment.mSmartRefreshLayout = null;
  }
}
