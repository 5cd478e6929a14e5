/*
 * Connects the product detail fragment's RecyclerView field to the view with that id under the
 * given root, and nulls it again when unbind is called. A missing or wrongly typed view makes
 * construction fail.
 */
package com.quaberen.app.module.discovery.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberen.app.R;

public class DiscoveryProductDetailFragment_ViewBinding implements Unbinder {
    private DiscoveryProductDetailFragment target;

    @UiThread
    public DiscoveryProductDetailFragment_ViewBinding(DiscoveryProductDetailFragment target, View source) {
        this.target = target;

        // The string names the field in the error thrown when the view cannot be found or cast.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoveryProductDetailFragment target = this.target;
        // The first unbind clears target, so a second one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
