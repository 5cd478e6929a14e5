/*
 * Connects the rush list fragment's RecyclerView and SwipeRefreshLayout fields to views found by
 * id under the given root, and nulls them in unbind. Construction fails when either view is
 * missing or of another type.
 */
package com.quaberen.app.module.discovery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberen.app.R;

public class DiscoveryRushListFragment_ViewBinding implements Unbinder {
    private DiscoveryRushListFragment target;

    @UiThread
    public DiscoveryRushListFragment_ViewBinding(DiscoveryRushListFragment target, View source) {
        this.target = target;

        // The string names the field in the error thrown when the view cannot be found or cast.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoveryRushListFragment target = this.target;
        // The first unbind clears target, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once nulled, these fields are what the fragment's null checks in setData, showError and
        // dismissProgress test for.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
