package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.mother.course.presenter.MotherCourseDetailPresenter;

/**
 * 妈妈课堂课程详情。
 */
public class MotherCourseDetailActivity extends BaseMvpActivity<MotherCourseDetailPresenter> {

    @BindView(R.id.video_view)
    AliyunVodPlayerView mVideoView;
    @BindView(R.id.share_btn)
    TextView mShareBtn;
    @BindView(R.id.package_btn)
    TextView mPackageBtn;
    @BindView(R.id.package_add_btn)
    TextView mPackageAddBtn;
    @BindView(R.id.course_to_buy_btn)
    TextView mCourseToBuyBtn;
    @BindView(R.id.course_buy_btn)
    TextView mCourseBuyBtn;
    @BindView(R.id.buy_btn)
    TextView mCardBuyBtn;
    @BindView(R.id.payment_layout)
    ConstraintLayout mPaymentLayout;
    @BindView(R.id.course_payment_layout)
    ConstraintLayout mCoursePaymentLayout;
    @BindView(R.id.year_card_buy)
    ConstraintLayout mYearCardBuyLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.alivc_player_next)
    ImageView mPlayNextBtn;
    @BindView(R.id.coupon_info)
    TextView mCouponInfo;
    @BindView(R.id.cart_count)
    TextView mCartCount;
    @BindView(R.id.white_arrow)
    LinearLayout mLayoutBack;

    public static void start(Context context, String id, int type) {
        Intent intent = new Intent(context, MotherCourseDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_mother_course_detail);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
