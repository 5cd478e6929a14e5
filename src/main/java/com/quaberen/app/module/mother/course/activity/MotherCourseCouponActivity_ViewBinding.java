/*
 * Links the coupon screen's mGetCouponBtn field to the TextView with id get_coupon once the base
 * binding has run. unbind clears that field first and then unbinds the base.
 */
package com.quaberen.app.module.mother.course.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;

public class MotherCourseCouponActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MotherCourseCouponActivity target;

  @UiThread
  public MotherCourseCouponActivity_ViewBinding(MotherCourseCouponActivity target) {
    // With no explicit root, the search starts at the window's decor view, so the activity's
    // content must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotherCourseCouponActivity_ViewBinding(MotherCourseCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    // If get_coupon is missing from the view tree or is not a TextView, the lookup throws, and the
    // message names this field.
    target.mGetCouponBtn = Utils.findRequiredViewAsType(source, R.id.get_coupon, "field 'mGetCouponBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    MotherCourseCouponActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetCouponBtn = null;

    super.unbind();
  }
}
