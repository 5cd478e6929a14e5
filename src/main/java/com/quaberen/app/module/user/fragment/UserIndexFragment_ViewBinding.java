/*
 * Connects a UserIndexFragment to the views of its inflated layout. The constructor looks up each
 * view by its resource id, casts it to the declared widget type and stores it in the matching
 * fragment field. unbind later clears every one of those fields. Between the two calls the binding
 * keeps its own reference to the fragment, and that reference is also the guard that lets unbind
 * run only once. Each field assigned in the constructor is nulled, in the same order, in unbind,
 * so adding a view means touching both places.
 */
package com.quaberen.app.module.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberen.app.R;
import com.quaberen.app.view.PercentageCropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserIndexFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. The constructor sets it and unbind sets it to null, so a
   * non-null value means the bindings are still live.
   */
  private UserIndexFragment target;

  @UiThread
  public UserIndexFragment_ViewBinding(UserIndexFragment target, View source) {
    this.target = target;

    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", PercentageCropImageView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mGradeName = Utils.findRequiredViewAsType(source, R.id.grade_name, "field 'mGradeName'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'mSignature'", TextView.class);
    target.mStateInfoLayout = Utils.findRequiredViewAsType(source, R.id.state_info_layout, "field 'mStateInfoLayout'", LinearLayout.class);
    target.mStateNameLayout = Utils.findRequiredViewAsType(source, R.id.state_name_layout, "field 'mStateNameLayout'", LinearLayout.class);
    target.mStateName = Utils.findRequiredViewAsType(source, R.id.state_name, "field 'mStateName'", TextView.class);
    target.mStateInfoTitle = Utils.findRequiredViewAsType(source, R.id.state_info_title, "field 'mStateInfoTitle'", TextView.class);
    target.mStateInfo = Utils.findRequiredViewAsType(source, R.id.state_info, "field 'mStateInfo'", TextView.class);
    target.mUserLevelLayout = Utils.findRequiredViewAsType(source, R.id.user_level_layout, "field 'mUserLevelLayout'", LinearLayout.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'mUserLevel'", TextView.class);
    target.mUserLevelCount = Utils.findRequiredViewAsType(source, R.id.user_level_count, "field 'mUserLevelCount'", TextView.class);
    target.mUserIntegralLayout = Utils.findRequiredViewAsType(source, R.id.user_integral_layout, "field 'mUserIntegralLayout'", LinearLayout.class);
    target.mUserIntegral = Utils.findRequiredViewAsType(source, R.id.user_integral, "field 'mUserIntegral'", TextView.class);
    target.mUserIntegralCount = Utils.findRequiredViewAsType(source, R.id.user_integral_count, "field 'mUserIntegralCount'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'mUserInfoLayout'", LinearLayout.class);
    target.mUserOrderLayout = Utils.findRequiredViewAsType(source, R.id.user_order_layout, "field 'mUserOrderLayout'", LinearLayout.class);
    target.mUserNoteLayout = Utils.findRequiredViewAsType(source, R.id.user_note_layout, "field 'mUserNoteLayout'", LinearLayout.class);
    target.mUserNoteCount = Utils.findRequiredViewAsType(source, R.id.user_note_count, "field 'mUserNoteCount'", TextView.class);
    target.mUserAttentionLayout = Utils.findRequiredViewAsType(source, R.id.user_attention_layout, "field 'mUserAttentionLayout'", LinearLayout.class);
    target.mUserAttentionCount = Utils.findRequiredViewAsType(source, R.id.user_attention_count, "field 'mUserAttentionCount'", TextView.class);
    target.mUserFansLayout = Utils.findRequiredViewAsType(source, R.id.user_fans_layout, "field 'mUserFansLayout'", LinearLayout.class);
    target.mUserFansCount = Utils.findRequiredViewAsType(source, R.id.user_fans_count, "field 'mUserFansCount'", TextView.class);
    target.mUserCollectLayout = Utils.findRequiredViewAsType(source, R.id.user_collect_layout, "field 'mUserCollectLayout'", LinearLayout.class);
    target.mUserCourseLayout = Utils.findRequiredViewAsType(source, R.id.user_course_layout, "field 'mUserCourseLayout'", LinearLayout.class);
    target.mCouponCount = Utils.findRequiredViewAsType(source, R.id.coupon_count, "field 'mCouponCount'", TextView.class);
    // The coupon row is the only container bound as RelativeLayout, so the view with id
    // user_coupon_layout must be a RelativeLayout or a subclass of it, or the cast fails.
    target.mUserCouponLayout = Utils.findRequiredViewAsType(source, R.id.user_coupon_layout, "field 'mUserCouponLayout'", RelativeLayout.class);
    target.mIntegralMallLayout = Utils.findRequiredViewAsType(source, R.id.integral_mall_layout, "field 'mIntegralMallLayout'", LinearLayout.class);
    target.mWelfareAreaLayout = Utils.findRequiredViewAsType(source, R.id.welfare_area_layout, "field 'mWelfareAreaLayout'", LinearLayout.class);
    target.mYearCardLayout = Utils.findRequiredViewAsType(source, R.id.year_card_layout, "field 'mYearCardLayout'", LinearLayout.class);
    target.mWishPoolLayout = Utils.findRequiredViewAsType(source, R.id.wish_pool_layout, "field 'mWishPoolLayout'", LinearLayout.class);
    target.mFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_layout, "field 'mFeedbackLayout'", LinearLayout.class);
    target.mSettingsLayout = Utils.findRequiredViewAsType(source, R.id.settings_layout, "field 'mSettingsLayout'", LinearLayout.class);
    // message_layout is bound as a TextView whatever its field name suggests, so the view with
    // that id must be a TextView or a subclass of it.
    target.mMessageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'mMessageLayout'", TextView.class);
    target.mMessageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'mMessageCount'", TextView.class);
    target.mCardExpiryTime = Utils.findRequiredViewAsType(source, R.id.card_expiry_time, "field 'mCardExpiryTime'", TextView.class);
    target.mGuideImage = Utils.findRequiredViewAsType(source, R.id.guide_image, "field 'mGuideImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order the constructor assigned them, which makes it easy to
    // check that no bound field is left pointing at a view.
    target.mHeaderBg = null;
    target.mUserAvatar = null;
    target.mNickname = null;
    target.mGradeName = null;
    target.mSignature = null;
    target.mStateInfoLayout = null;
    target.mStateNameLayout = null;
    target.mStateName = null;
    target.mStateInfoTitle = null;
    target.mStateInfo = null;
    target.mUserLevelLayout = null;
    target.mUserLevel = null;
    target.mUserLevelCount = null;
    target.mUserIntegralLayout = null;
    target.mUserIntegral = null;
    target.mUserIntegralCount = null;
    target.mScrollView = null;
    target.mUserInfoLayout = null;
    target.mUserOrderLayout = null;
    target.mUserNoteLayout = null;
    target.mUserNoteCount = null;
    target.mUserAttentionLayout = null;
    target.mUserAttentionCount = null;
    target.mUserFansLayout = null;
    target.mUserFansCount = null;
    target.mUserCollectLayout = null;
    target.mUserCourseLayout = null;
    target.mCouponCount = null;
    target.mUserCouponLayout = null;
    target.mIntegralMallLayout = null;
    target.mWelfareAreaLayout = null;
    target.mYearCardLayout = null;
    target.mWishPoolLayout = null;
    target.mFeedbackLayout = null;
    target.mSettingsLayout = null;
    target.mMessageLayout = null;
    target.mMessageCount = null;
    target.mCardExpiryTime = null;
    target.mGuideImage = null;
  }
}
