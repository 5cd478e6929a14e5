/*
 * Connects ToolIndexActivity's three view fields to views found by id, and clears them on unbind.
 * The one-argument constructor searches the window's decor view, while the two-argument one takes
 * the root from the caller. The superclass binds its own fields first.
 */
package com.quaberen.app.module.tool.index.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;

public class ToolIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ToolIndexActivity target;

  @UiThread
  public ToolIndexActivity_ViewBinding(ToolIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolIndexActivity_ViewBinding(ToolIndexActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field in the message.
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    target.mManageBtn = Utils.findRequiredViewAsType(source, R.id.manage_btn, "field 'mManageBtn'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToolIndexActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.mManageBtn = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
