/*
 * Binds the activity's RecyclerView from the layout after the base toolbar bindings, and clears it
 * again on unbind. The one-argument constructor uses the window's decor view as the search root.
 */
package com.quaberen.app.module.home.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;

public class BabyGrowthActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private BabyGrowthActivity target;

    @UiThread
    public BabyGrowthActivity_ViewBinding(BabyGrowthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BabyGrowthActivity_ViewBinding(BabyGrowthActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws when recycler_view is missing or is not a RecyclerView, naming the field in the
        // message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BabyGrowthActivity target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
