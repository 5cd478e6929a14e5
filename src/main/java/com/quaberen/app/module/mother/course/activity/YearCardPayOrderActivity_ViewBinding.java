/*
 * ButterKnife binding for the pay-order screen. The constructor lets the superclass bind first,
 * then finds the price and the two payment views in the given root and assigns them to the
 * activity. unbind clears those three fields and then calls the superclass unbind.
 */
package com.quaberen.app.module.mother.course.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;

public class YearCardPayOrderActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private YearCardPayOrderActivity target;

  @UiThread
  public YearCardPayOrderActivity_ViewBinding(YearCardPayOrderActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearCardPayOrderActivity_ViewBinding(YearCardPayOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name only goes into that error message.
    target.mCardPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'mCardPrice'", TextView.class);
    target.mPayWechat = Utils.findRequiredViewAsType(source, R.id.pay_wechat, "field 'mPayWechat'", TextView.class);
    target.mPayActivationCode = Utils.findRequiredViewAsType(source, R.id.pay_activation_code, "field 'mPayActivationCode'", TextView.class);
  }

  @Override
  public void unbind() {
    YearCardPayOrderActivity target = this.target;
    // A second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardPrice = null;
    target.mPayWechat = null;
    target.mPayActivationCode = null;

    super.unbind();
  }
}
