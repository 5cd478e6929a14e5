/*
 * Binds the confirm-order screen's layout views into fields of DiscoveryOrderConfirmActivity and
 * later clears them. The one-argument constructor passes the window's decor view as the root to
 * the two-argument one. That constructor lets the base toolbar binding run first, remembers the
 * target, then looks up each view by id and checks its class. unbind reverses this: it may run
 * only once, nulls every bound field and then calls the base unbind. The stored target is the only
 * state shared between construction and unbind.
 */
package com.quaberen.app.module.discovery.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;
import com.quaberen.app.view.NullMenuEditText;

public class DiscoveryOrderConfirmActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DiscoveryOrderConfirmActivity target;

  @UiThread
  public DiscoveryOrderConfirmActivity_ViewBinding(DiscoveryOrderConfirmActivity target) {
    // The decor view is the window's top-level view, so every lookup searches the whole activity
    // layout, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryOrderConfirmActivity_ViewBinding(DiscoveryOrderConfirmActivity target,
      View source) {
    // The base binding runs before this class sets any of its own fields.
    super(target, source);

    // Kept so unbind knows which activity to clear; setting it to null later marks the binding as
    // spent.
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mTotalDiscountLayout = Utils.findRequiredViewAsType(source, R.id.total_discount_layout, "field 'mTotalDiscountLayout'", ConstraintLayout.class);
    target.mShareDiscountLayout = Utils.findRequiredViewAsType(source, R.id.share_discount_layout, "field 'mShareDiscountLayout'", ConstraintLayout.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", TextView.class);
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'mPayMoney'", TextView.class);
    // This id must resolve to a TextView or a subclass of it, whatever the field name suggests.
    target.mAddressEmptyLayout = Utils.findRequiredViewAsType(source, R.id.address_empty_layout, "field 'mAddressEmptyLayout'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
    target.mDefaultText = Utils.findRequiredViewAsType(source, R.id.default_text, "field 'mDefaultText'", TextView.class);
    target.mAddressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'mAddressDetail'", TextView.class);
    target.mAddressInfoLayout = Utils.findRequiredViewAsType(source, R.id.address_info_layout, "field 'mAddressInfoLayout'", ConstraintLayout.class);
    target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'mGoodsImage'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsSku = Utils.findRequiredViewAsType(source, R.id.goods_sku, "field 'mGoodsSku'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mSkuAddBtn = Utils.findRequiredViewAsType(source, R.id.sku_add, "field 'mSkuAddBtn'", ImageButton.class);
    // The layout must use NullMenuEditText, or a subclass of it, under this id, or the lookup
    // fails.
    target.mSkuCountInput = Utils.findRequiredViewAsType(source, R.id.sku_count_input, "field 'mSkuCountInput'", NullMenuEditText.class);
    target.mSkuReduceBtn = Utils.findRequiredViewAsType(source, R.id.sku_reduce, "field 'mSkuReduceBtn'", ImageButton.class);
    target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollContainer'", LinearLayout.class);
    target.mGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.goods_original_price, "field 'mGoodsOriginalPrice'", TextView.class);
    target.mSalesPromotion = Utils.findRequiredViewAsType(source, R.id.sales_promotion, "field 'mSalesPromotion'", TextView.class);
    target.mShareDiscount = Utils.findRequiredViewAsType(source, R.id.share_discount, "field 'mShareDiscount'", TextView.class);
    target.mTotalDiscount = Utils.findRequiredViewAsType(source, R.id.total_discount, "field 'mTotalDiscount'", TextView.class);
    target.mPostageFee = Utils.findRequiredViewAsType(source, R.id.postage_fee, "field 'mPostageFee'", TextView.class);
    target.mSubtotal = Utils.findRequiredViewAsType(source, R.id.subtotal, "field 'mSubtotal'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first, so this.target can be cleared before the fields are reset.
    DiscoveryOrderConfirmActivity target = this.target;
    // A second call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds references to its views once unbound.
    target.mTotalDiscountLayout = null;
    target.mShareDiscountLayout = null;
    target.mConfirmBtn = null;
    target.mPayMoney = null;
    target.mAddressEmptyLayout = null;
    target.mUserName = null;
    target.mMobile = null;
    target.mDefaultText = null;
    target.mAddressDetail = null;
    target.mAddressInfoLayout = null;
    target.mGoodsImage = null;
    target.mGoodsName = null;
    target.mGoodsSku = null;
    target.mPrice = null;
    target.mSkuAddBtn = null;
    target.mSkuCountInput = null;
    target.mSkuReduceBtn = null;
    target.mScrollContainer = null;
    target.mGoodsOriginalPrice = null;
    target.mSalesPromotion = null;
    target.mShareDiscount = null;
    target.mTotalDiscount = null;
    target.mPostageFee = null;
    target.mSubtotal = null;

    // The base unbind runs last, the reverse of the constructor, where the base binding ran first.
    super.unbind();
  }
}
