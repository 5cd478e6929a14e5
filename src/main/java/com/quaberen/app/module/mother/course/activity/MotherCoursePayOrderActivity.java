/*
 * Shows the order for one course, with an optional coupon, and pays it through WeChat. initData
 * reads the course id and coupon id and asks the presenter for the order, and setOrderInfo fills
 * in the prices. The pay click creates the WeChat instance first and then asks for pay info, which
 * setPayInfo hands to YearCardPayOrderActivity.sendPayReq. A paid event announces the course id
 * and opens the success page.
 */
package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.mother.MotherCourseOrderBean;
import com.quaberen.app.model.bean.mother.OrderPayBean;
import com.quaberen.app.model.event.PaySuccessEvent;
import com.quaberen.app.module.mother.course.contract.MotherCoursePayOrderContract;
import com.quaberen.app.module.mother.course.presenter.MotherCoursePayOrderPresenter;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.core.util.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 课程下单支付：一门课程（id）与所用的优惠券（coupon_id，可无），微信支付。
 * 支付结果只从 PayEvent 来（微信回调）；没有回调时订单保持未支付。
 */
public class MotherCoursePayOrderActivity extends BaseMvpActivity<MotherCoursePayOrderPresenter>
        implements MotherCoursePayOrderContract.View {

    /**
     * Course id from the Intent; it is used for the order request, the pay request and the success
     * event.
     */
    private String courseId;
    private IWXAPI wxApi;

    /**
     * couponMemberId may be null when the order uses no coupon.
     */
    public static void start(Context context, String courseId, String couponMemberId) {
        Intent intent = new Intent(context, MotherCoursePayOrderActivity.class);
        intent.putExtra("id", courseId);
        intent.putExtra("coupon_id", couponMemberId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_pay_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_mother_course_pay_order);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.pay_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The instance must exist before pay info returns, because setPayInfo passes it
                // on.
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                }
                // Unlike the package page, this sends the course id here rather than an order
                // number.
                mPresenter.getPayInfo(1, courseId);
            }
        });
    }

    @Override
    protected void initData() {
        courseId = getIntent().getStringExtra("id");
        // The coupon id goes only to the order request and is not stored.
        mPresenter.getOrderInfo(courseId, getIntent().getStringExtra("coupon_id"));
    }

    @Override
    public void setOrderInfo(MotherCourseOrderBean orderInfo) {
        // A missing course leaves the title and price as they are, while the coupon and final
        // price lines still update.
        if (orderInfo.course != null) {
            ((TextView) findViewById(R.id.course_title)).setText(orderInfo.course.title);
            ((TextView) findViewById(R.id.course_price)).setText(getString(R.string.mother_course_order_price_format, orderInfo.course.price));
        }
        ((TextView) findViewById(R.id.coupon_deduction)).setText(getString(R.string.mother_course_order_coupon_format,
                orderInfo.couponDeduction, orderInfo.canUseCouponCount));
        ((TextView) findViewById(R.id.final_price)).setText(getString(R.string.mother_course_order_final_price_format, orderInfo.finalPrice));
    }

    @Override
    public void setPayInfo(OrderPayBean payInfo) {
        YearCardPayOrderActivity.sendPayReq(wxApi, payInfo);
    }

    /** 1 paid, -1 failed, -2 cancelled: a paid course reloads its detail (PaySuccessEvent type 1 with its id). */
    @Override
    public void onPayEvent(int code) {
        // Uses the package page's helper, so failed and cancelled codes show the same toasts.
        if (MotherCoursePackagePayOrderActivity.paid(code)) {
            ToastUtils.showToast(getString(R.string.mother_course_pay_success));
            RxBus.getDefault().post(new PaySuccessEvent(1, courseId));
            // Mode 1 shows the paid text on the success page.
            MotherCoursePaySuccessActivity.start(mContext, 1);
            finish();
        }
    }
}
