/*
 * Binds sixteen views of UserOrderDetailActivity's layout to its fields and releases them again.
 * The constructor looks up each view by id under a root view, and unbind clears them before
 * handing over to the base toolbar binding. Construction must come after the layout is in place,
 * and unbind may run only once.
 */
package com.quaberen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;

public class UserOrderDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private UserOrderDetailActivity target;

  @UiThread
  public UserOrderDetailActivity_ViewBinding(UserOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderDetailActivity_ViewBinding(UserOrderDetailActivity target, View source) {
    // The base binding runs first, so the base class's bindings are in place before these fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type; the quoted
    // field name goes into that error message.
    target.mStateContainer = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'mStateContainer'", ConstraintLayout.class);
    target.mStateName = Utils.findRequiredViewAsType(source, R.id.state_name, "field 'mStateName'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
    target.mAddressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'mAddressDetail'", TextView.class);
    target.mGoodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mGoodsList'", RecyclerView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mPostageFee = Utils.findRequiredViewAsType(source, R.id.postage_fee, "field 'mPostageFee'", TextView.class);
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'mPayMoney'", TextView.class);
    target.mMessageBtn = Utils.findRequiredViewAsType(source, R.id.message_btn, "field 'mMessageBtn'", TextView.class);
    target.mCallServiceBtn = Utils.findRequiredViewAsType(source, R.id.call_service_btn, "field 'mCallServiceBtn'", TextView.class);
    target.mOrderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'mOrderInfo'", TextView.class);
    target.mRedBtn = Utils.findRequiredViewAsType(source, R.id.red_btn, "field 'mRedBtn'", TextView.class);
    target.mGrayBtn = Utils.findRequiredViewAsType(source, R.id.gray_btn, "field 'mGrayBtn'", TextView.class);
    target.mOtherBtn = Utils.findRequiredViewAsType(source, R.id.other_btn, "field 'mOtherBtn'", TextView.class);
    target.mBottomControlLayout = Utils.findRequiredViewAsType(source, R.id.bottom_control, "field 'mBottomControlLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    UserOrderDetailActivity target = this.target;
    // A second unbind fails fast, since the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer points at the
    // activity.
    this.target = null;

    target.mStateContainer = null;
    target.mStateName = null;
    target.mUserName = null;
    target.mMobile = null;
    target.mAddressDetail = null;
    target.mGoodsList = null;
    target.mTotalPrice = null;
    target.mPostageFee = null;
    target.mPayMoney = null;
    target.mMessageBtn = null;
    target.mCallServiceBtn = null;
    target.mOrderInfo = null;
    target.mRedBtn = null;
    target.mGrayBtn = null;
    target.mOtherBtn = null;
    target.mBottomControlLayout = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
