/*
 * Links the course detail screen's fields to views found under one root: the video player, the
 * share, package and buy buttons, the payment layouts, the list and its refresh layout, the
 * next-video button, and the coupon and cart texts. The superclass binding runs first, and then
 * each field is looked up by id and type. unbind reverses this. It drops the target, nulls every
 * field it set and then unbinds the base, so the order of teardown mirrors the order of setup.
 */
package com.quaberen.app.module.mother.course.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity_ViewBinding;

public class MotherCourseDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MotherCourseDetailActivity target;

  @UiThread
  public MotherCourseDetailActivity_ViewBinding(MotherCourseDetailActivity target) {
    // With no explicit root, the lookup starts at the window's decor view, so setContentView must
    // already have run when this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotherCourseDetailActivity_ViewBinding(MotherCourseDetailActivity target, View source) {
    // The base binding runs before these fields are set, so the fields it owns are bound first.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from the tree under source or the view there has
    // another type, so all sixteen ids must be present when binding happens.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", AliyunVodPlayerView.class);
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'mShareBtn'", TextView.class);
    target.mPackageBtn = Utils.findRequiredViewAsType(source, R.id.package_btn, "field 'mPackageBtn'", TextView.class);
    target.mPackageAddBtn = Utils.findRequiredViewAsType(source, R.id.package_add_btn, "field 'mPackageAddBtn'", TextView.class);
    target.mCourseToBuyBtn = Utils.findRequiredViewAsType(source, R.id.course_to_buy_btn, "field 'mCourseToBuyBtn'", TextView.class);
    target.mCourseBuyBtn = Utils.findRequiredViewAsType(source, R.id.course_buy_btn, "field 'mCourseBuyBtn'", TextView.class);
    // Field names and ids do not always match. mCardBuyBtn takes the view with id buy_btn, and
    // mYearCardBuyLayout takes year_card_buy.
    target.mCardBuyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'mCardBuyBtn'", TextView.class);
    target.mPaymentLayout = Utils.findRequiredViewAsType(source, R.id.payment_layout, "field 'mPaymentLayout'", ConstraintLayout.class);
    target.mCoursePaymentLayout = Utils.findRequiredViewAsType(source, R.id.course_payment_layout, "field 'mCoursePaymentLayout'", ConstraintLayout.class);
    target.mYearCardBuyLayout = Utils.findRequiredViewAsType(source, R.id.year_card_buy, "field 'mYearCardBuyLayout'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // alivc_player_next is also searched from source, so that view must already be in the tree
    // under source at binding time.
    target.mPlayNextBtn = Utils.findRequiredViewAsType(source, R.id.alivc_player_next, "field 'mPlayNextBtn'", ImageView.class);
    target.mCouponInfo = Utils.findRequiredViewAsType(source, R.id.coupon_info, "field 'mCouponInfo'", TextView.class);
    target.mCartCount = Utils.findRequiredViewAsType(source, R.id.cart_count, "field 'mCartCount'", TextView.class);
    // mLayoutBack is bound to the view with id white_arrow.
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.white_arrow, "field 'mLayoutBack'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MotherCourseDetailActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail fast here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mShareBtn = null;
    target.mPackageBtn = null;
    target.mPackageAddBtn = null;
    target.mCourseToBuyBtn = null;
    target.mCourseBuyBtn = null;
    target.mCardBuyBtn = null;
    target.mPaymentLayout = null;
    target.mCoursePaymentLayout = null;
    target.mYearCardBuyLayout = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mPlayNextBtn = null;
    target.mCouponInfo = null;
    target.mCartCount = null;
    target.mLayoutBack = null;

    // The subclass fields are nulled before the base unbinds, the reverse of the order in the
    // constructor.
    super.unbind();
  }
}
