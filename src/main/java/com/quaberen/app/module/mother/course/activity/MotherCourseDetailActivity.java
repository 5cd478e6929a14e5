/*
 * Shows one course's lessons, plays free or bought ones, and offers course-package and purchase
 * actions. initData reads id and type from the intent and asks the presenter for details. setData
 * stores the bean in detail and switches the payment areas by isBuy and type, while onResume
 * refreshes the package count for logged-in users. A lesson tap or the next button goes through
 * play, which asks the presenter for a video token, and setOssToken then hands credentials to the
 * player. Pull-to-refresh reloads the same course.
 */
package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.R;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.OssTokenBean;
import com.quaberen.app.model.bean.mother.MotherCourseDetailBean;
import com.quaberen.app.model.bean.mother.MotherCourseVideoItemBean;
import com.quaberen.app.module.mother.course.adapter.MotherCourseDetailVideoAdapter;
import com.quaberen.app.module.mother.course.contract.MotherCourseDetailContract;
import com.quaberen.app.module.mother.course.presenter.MotherCourseDetailPresenter;
import com.quaberen.app.module.user.activity.UserCoursePackageActivity;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.app.util.SwipeRefreshHelper;
import com.quaberen.core.util.ToastUtils;

/**
 * 妈妈课堂课程详情：课节列表（免费 / 待购买上锁 / 已购）、播放、加入课程包与课程包数量、可用优惠券、购买。
 * type 0 为普通课程，1 为童心卡课程（与 MotherCourseDetailPresenter 的 courseMode 相同）。
 */
public class MotherCourseDetailActivity extends BaseMvpActivity<MotherCourseDetailPresenter>
        implements MotherCourseDetailContract.View, SwipeRefreshLayout.OnRefreshListener {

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

    /**
     * Lesson list; it also records which lesson is playing, which the next button reads.
     */
    private MotherCourseDetailVideoAdapter adapter;
    /**
     * Last bean from setData; it stays null until a load succeeds, which the buy handler checks
     * before reading the coupon.
     */
    private MotherCourseDetailBean detail;
    /**
     * Course id from the intent, reused for reloads, package adds and purchases.
     */
    private String courseId;
    /**
     * 0 for a regular course and 1 for a card course; 1 hides the per-course payment areas.
     */
    private int type;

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
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        adapter = new MotherCourseDetailVideoAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        // These three start hidden. The go-to-buy button appears once the course is known to be in
        // the package, the count when it is above zero, and the year-card area for an unbought
        // type 1 course.
        mCourseToBuyBtn.setVisibility(View.GONE);
        mCartCount.setVisibility(View.GONE);
        mYearCardBuyLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                play(adapter.getItem(position));
            }
        });
        mPlayNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks for the playing lesson among all but the last and plays the one after it;
                // when the last lesson or none is playing, nothing happens. With lessons a, b, c
                // and b playing, the match is at i 1 and c goes to play, which still refuses it if
                // locked.
                for (int i = 0; i < adapter.getData().size() - 1; i++) {
                    if (adapter.getData().get(i).id.equals(adapter.getPlayingId())) {
                        play(adapter.getData().get(i + 1));
                        return;
                    }
                }
            }
        });
        mPackageAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding to the package needs a login; a logged-out tap opens the login screen
                // instead.
                if (isLogin()) {
                    mPresenter.addToPackage(courseId);
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        // Shared by the package button and the go-to-buy button; both open the user's course
        // package after the same login check.
        View.OnClickListener toPackage = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin()) {
                    UserCoursePackageActivity.start(mContext);
                } else {
                    LoginActivity.start(mContext);
                }
            }
        };
        mPackageBtn.setOnClickListener(toPackage);
        mCourseToBuyBtn.setOnClickListener(toPackage);
        mCourseBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin()) {
                    // Sends the best coupon's id when detail and its bestCouponMember exist and
                    // null otherwise, so a tap before data arrives still opens the order screen.
                    MotherCoursePayOrderActivity.start(mContext, courseId,
                            detail == null || detail.bestCouponMember == null ? null : detail.bestCouponMember.id);
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        mCardBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the year-card order screen without a login check or course id.
                YearCardPayOrderActivity.start(mContext);
            }
        });
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The extras are read here, before the first load; type defaults to 0 when missing.
        courseId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        mPresenter.getData(courseId, type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the count picks up changes made on the package
        // screen or after logging in. Logged-out users get no request, and the count stays hidden.
        if (isLogin()) {
            mPresenter.getCourseCartCount();
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(courseId, type);
    }

    /**
     * A lesson to buy (free 0) stays locked; a free or bought one goes to the player.
     */
    private void play(MotherCourseVideoItemBean item) {
        // getItem gives null for a position outside the data, so such taps do nothing.
        if (item == null) {
            return;
        }
        if (item.free == 0) {
            ToastUtils.showToast(R.string.mother_course_detail_locked);
            return;
        }
        // The playing id is set before the token is fetched, so the next button already moves on
        // from this lesson; notifyDataSetChanged lets every row redraw against the new id.
        adapter.setPlayingId(item.id);
        adapter.notifyDataSetChanged();
        // The lesson's dataSourceCode is sent to get a token, which comes back in setOssToken.
        mPresenter.getVideoOssToken(item.dataSourceCode);
    }

    @Override
    public void setData(MotherCourseDetailBean bean) {
        // A null bean is ignored and the previous detail is kept.
        if (bean == null) {
            return;
        }
        detail = bean;
        // Title, cover and price text are updated only when the bean carries a course.
        if (bean.course != null) {
            setTitle(bean.course.title);
            mVideoView.setCoverUri(bean.course.thumb);
            mCourseBuyBtn.setText(getString(R.string.mother_course_detail_buy) + " " + getString(R.string.money_format, bean.course.price));
        }
        adapter.setNewData(bean.courseMediaList);
        boolean bought = bean.isBuy == 1;
        // A bought course hides every payment area. An unbought type 0 course shows both payment
        // layouts, and an unbought type 1 course shows only the year-card area.
        mPaymentLayout.setVisibility(bought || type == 1 ? View.GONE : View.VISIBLE);
        mCoursePaymentLayout.setVisibility(bought || type == 1 ? View.GONE : View.VISIBLE);
        mYearCardBuyLayout.setVisibility(!bought && type == 1 ? View.VISIBLE : View.GONE);
        // The coupon line shows only when both the best coupon member and its coupon are present.
        if (bean.bestCouponMember != null && bean.bestCouponMember.coupon != null) {
            mCouponInfo.setVisibility(View.VISIBLE);
            mCouponInfo.setText(getString(R.string.mother_course_detail_coupon_format, bean.bestCouponMember.coupon.couponName));
        } else {
            mCouponInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCoursePackageCount(int count, boolean inPackage) {
        mCartCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mCartCount.setText(String.valueOf(count));
        // A true inPackage swaps the add button for the go-to-buy button; false leaves both as
        // they are.
        if (inPackage) {
            mPackageAddBtn.setVisibility(View.GONE);
            mCourseToBuyBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setOssToken(OssTokenBean ossTokenBean) {
        // Skipped when the view is gone or the token has no tokenInfo. Otherwise the video id and
        // three token fields are copied into an AliyunVidSts for the player.
        if (mVideoView != null && ossTokenBean.tokenInfo != null) {
            AliyunVidSts vidSts = new AliyunVidSts();
            vidSts.setVid(ossTokenBean.videoId);
            vidSts.setAcId(ossTokenBean.tokenInfo.upKeyId);
            vidSts.setAkSceret(ossTokenBean.tokenInfo.upKeySecret);
            vidSts.setSecurityToken(ossTokenBean.tokenInfo.upToken);
            mVideoView.setVidSts(vidSts);
        }
    }

    @Override
    public void showProgress() {
        // Progress is drawn by the pull-to-refresh spinner, so presenter loads and manual
        // refreshes look the same.
        SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, true);
    }

    @Override
    public void dismissProgress() {
        SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.onDestroy();
    }
}
