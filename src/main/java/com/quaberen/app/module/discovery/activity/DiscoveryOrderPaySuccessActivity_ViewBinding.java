/*
 * Looks up the two buttons by id into the activity's fields when constructed, and nulls them on
 * unbind. The base toolbar binding runs first on construction and last on unbind.
 */
package com.quaberen.app.module.discovery.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;

public class DiscoveryOrderPaySuccessActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DiscoveryOrderPaySuccessActivity target;

  @UiThread
  public DiscoveryOrderPaySuccessActivity_ViewBinding(DiscoveryOrderPaySuccessActivity target) {
    // The decor view is used so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryOrderPaySuccessActivity_ViewBinding(DiscoveryOrderPaySuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mOrderBtn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'mOrderBtn'", TextView.class);
    target.mDiscoveryBtn = Utils.findRequiredViewAsType(source, R.id.discovery_btn, "field 'mDiscoveryBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoveryOrderPaySuccessActivity target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderBtn = null;
    target.mDiscoveryBtn = null;

    super.unbind();
  }
}
