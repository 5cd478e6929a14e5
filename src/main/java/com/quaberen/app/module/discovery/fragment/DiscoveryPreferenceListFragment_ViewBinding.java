/*
 * Connects the preference list fragment's RecyclerView and SmartRefreshLayout fields to views
 * found by id under the given root view, and nulls them again in unbind. Construction fails when
 * either id is missing or names a view of another type.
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

public class DiscoveryPreferenceListFragment_ViewBinding implements Unbinder {
    private DiscoveryPreferenceListFragment target;

    @UiThread
    public DiscoveryPreferenceListFragment_ViewBinding(DiscoveryPreferenceListFragment target, View source) {
        this.target = target;

        // The string names the field in the error message thrown when the view is absent or of the
        // wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoveryPreferenceListFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of passing
        // unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's null checks on these fields are what keep late callbacks from
        // touching dead views.
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
