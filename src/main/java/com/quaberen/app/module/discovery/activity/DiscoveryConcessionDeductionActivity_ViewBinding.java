/*
 * Binds the activity's view fields to layout views and releases them. The constructor first lets
 * the base toolbar binding handle its own fields, then looks up each id under the source view and
 * casts it to the field's declared type. findRequiredViewAsType throws if an id is missing or has
 * the wrong type, and the description string names the field in that error. unbind nulls every
 * field the constructor set, clears the target so a second unbind throws, and then releases the
 * base class's bindings last.
 */
package com.quaberen.app.module.discovery.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;
import com.quaberen.app.view.discovery.LabelView;

public class DiscoveryConcessionDeductionActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DiscoveryConcessionDeductionActivity target;

  @UiThread
  public DiscoveryConcessionDeductionActivity_ViewBinding(DiscoveryConcessionDeductionActivity target) {
    // Uses the window's decor view as the root, so this constructor works only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryConcessionDeductionActivity_ViewBinding(DiscoveryConcessionDeductionActivity target, View source) {
    // Runs first so the base class's toolbar fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // The description string only labels the field in the exception thrown when the id is missing
    // or has the wrong type.
    target.mStateContainer = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'mStateContainer'", ScrollView.class);
    target.mMinute = Utils.findRequiredViewAsType(source, R.id.count_down_minute, "field 'mMinute'", TextView.class);
    target.mSecond = Utils.findRequiredViewAsType(source, R.id.count_down_second, "field 'mSecond'", TextView.class);
    target.mDiscountLabel = Utils.findRequiredViewAsType(source, R.id.discount_label, "field 'mDiscountLabel'", LabelView.class);
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'mGoodsImage'", ImageView.class);
    target.mCurrentPrice = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'mCurrentPrice'", TextView.class);
    target.mPreferentialInfo = Utils.findRequiredViewAsType(source, R.id.preferential_info, "field 'mPreferentialInfo'", TextView.class);
    target.mPreferentialPrice = Utils.findRequiredViewAsType(source, R.id.preferential_price, "field 'mPreferentialPrice'", TextView.class);
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'mShareBtn'", LinearLayout.class);
    target.mReducePrice = Utils.findRequiredViewAsType(source, R.id.reduce_price, "field 'mReducePrice'", TextView.class);
    target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", TextView.class);
    target.mDirectOrder = Utils.findRequiredViewAsType(source, R.id.direct_order, "field 'mDirectOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoveryConcessionDeductionActivity target = this.target;
    // A second unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateContainer = null;
    target.mMinute = null;
    target.mSecond = null;
    target.mDiscountLabel = null;
    target.mGoodsImage = null;
    target.mCurrentPrice = null;
    target.mPreferentialInfo = null;
    target.mPreferentialPrice = null;
    target.mShareBtn = null;
    target.mReducePrice = null;
    target.mPayBtn = null;
    target.mDirectOrder = null;

    // Called after this class's fields are cleared, so the base toolbar bindings are released
    // last.
    super.unbind();
  }
}
