/*
 * Shows a course-package order and pays it through WeChat. The order either arrives ready in the
 * "result" extra or the presenter fetches it from the "param" request, and each order that reaches
 * setOrderInfo replaces the shown list and prices. Choosing a coupon runs
 * MotherCoursePayCouponActivity for a result, writes the coupon id back into the stored param and
 * asks for the order again, so a later payment uses the newly fetched order. Paying asks the
 * presenter for pay info with the order's check and hands it to
 * YearCardPayOrderActivity.sendPayReq. onPayEvent ends the flow, and its paid helper is shared
 * with MotherCoursePayOrderActivity.
 */
package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.mother.MotherCoursePackageOrderBean;
import com.quaberen.app.model.bean.mother.OrderPayBean;
import com.quaberen.app.model.bean.user.UserCoursePackageItemBean;
import com.quaberen.app.model.http.bean.course.ApiPackageOrder;
import com.quaberen.app.module.mother.course.adapter.UserCoursePackagePayOrderAdapter;
import com.quaberen.app.module.mother.course.contract.MotherCoursePackagePayOrderContract;
import com.quaberen.app.module.mother.course.presenter.MotherCoursePackagePayOrderPresenter;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.util.RecyclerViewHelper;
import com.quaberen.core.base.BaseEvent;
import com.quaberen.core.util.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * 课程包下单支付：课程包结算生成的订单（result，其 check 为订单号）、价格与优惠券抵扣，微信支付。
 * 支付结果只从 PayEvent 来（微信回调）；没有回调时订单保持未支付。
 */
public class MotherCoursePackagePayOrderActivity extends BaseMvpActivity<MotherCoursePackagePayOrderPresenter>
        implements MotherCoursePackagePayOrderContract.View {

    /**
     * Request code that onActivityResult matches to pick out the coupon picker's answer.
     */
    private static final int CHOOSE_COUPON = 1;
    /**
     * Last order given to setOrderInfo; it is null until then, and both click handlers do nothing
     * while it is null.
     */
    private MotherCoursePackageOrderBean order;
    /**
     * Created on the first pay click and reused after that; setPayInfo passes it to sendPayReq,
     * and it exists before any pay info is asked for.
     */
    private IWXAPI wxApi;
    private UserCoursePackagePayOrderAdapter adapter;

    /**
     * The extras are read back by key: a non-null result is shown as it is, otherwise param is
     * sent to the presenter. Param is needed later for the coupon id either way.
     */
    public static void start(Context context, ApiPackageOrder param, MotherCoursePackageOrderBean result) {
        Intent intent = new Intent(context, MotherCoursePackagePayOrderActivity.class);
        intent.putExtra("param", param);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_package_pay_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_mother_course_package_pay_order);
        // The adapter starts empty; setOrderInfo fills it with the order's courses.
        adapter = new UserCoursePackagePayOrderAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, (RecyclerView) findViewById(R.id.recycler_view), adapter);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.pay_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (order == null) {
                    return;
                }
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                }
                // Pay type 1 with the order's check (its order number); the answer comes back
                // through setPayInfo.
                mPresenter.getPayInfo(1, order.check);
            }
        });
        findViewById(R.id.coupon_deduction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (order == null || order.courseList == null) {
                    return;
                }
                // Only the ids of the package's courses go to the picker, together with the coupon
                // already applied so the picker can mark it.
                ArrayList<String> courseIds = new ArrayList<>();
                for (UserCoursePackageItemBean item : order.courseList) {
                    courseIds.add(item.id);
                }
                MotherCoursePayCouponActivity.startForResult(MotherCoursePackagePayOrderActivity.this, courseIds,
                        ((ApiPackageOrder) getIntent().getParcelableExtra("param")).couponMemberId, CHOOSE_COUPON);
            }
        });
    }

    /** A chosen coupon makes the order again with it (the presenter's getOrderInfo). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the picker without a choice gives no RESULT_OK and leaves the shown order
        // unchanged.
        if (requestCode == CHOOSE_COUPON && resultCode == RESULT_OK && data != null) {
            ApiPackageOrder param = getIntent().getParcelableExtra("param");
            param.couponMemberId = data.getStringExtra("coupon_id");
            // Storing the changed param again means the coupon click later reads this coupon as
            // the current choice.
            getIntent().putExtra("param", param);
            mPresenter.getOrderInfo(param);
        }
    }

    @Override
    protected void initData() {
        MotherCoursePackageOrderBean result = getIntent().getParcelableExtra("result");
        // A ready order from the caller skips the request.
        if (result != null) {
            setOrderInfo(result);
        } else {
            mPresenter.getOrderInfo((ApiPackageOrder) getIntent().getParcelableExtra("param"));
        }
    }

    @Override
    public void setOrderInfo(MotherCoursePackageOrderBean orderInfo) {
        order = orderInfo;
        // courseList goes straight to the adapter, even when it is null.
        adapter.setNewData(orderInfo.courseList);
        ((TextView) findViewById(R.id.course_price)).setText(getString(R.string.mother_course_order_price_format, orderInfo.coursePrices));
        ((TextView) findViewById(R.id.coupon_deduction)).setText(getString(R.string.mother_course_order_coupon_format,
                orderInfo.couponDeduction, orderInfo.couponCount));
        ((TextView) findViewById(R.id.final_price)).setText(getString(R.string.mother_course_order_final_price_format, orderInfo.price));
    }

    @Override
    public void setPayInfo(OrderPayBean payInfo) {
        // The WeChat request is sent with the instance made on the pay click.
        YearCardPayOrderActivity.sendPayReq(wxApi, payInfo);
    }

    /**
     * 1 paid, -1 failed, -2 cancelled (as YearCardPayOrderActivity reads the code). A paid order reloads the cart
     * (event 7010) and the course details (event 1030).
     */
    @Override
    public void onPayEvent(int code) {
        if (paid(code)) {
            ToastUtils.showToast(getString(R.string.mother_course_pay_success));
            RxBus.getDefault().post(new BaseEvent(7010, null));
            RxBus.getDefault().post(new BaseEvent(1030, null));
            // Mode 2 shows the paid text, because only mode 3 switches the success page to the
            // conversion text.
            MotherCoursePaySuccessActivity.start(mContext, 2);
            // Closing the page means going back does not land on an order that is already paid.
            finish();
        }
    }

    /** Shows the failed / cancelled toasts and tells whether the PayEvent code means paid. */
    static boolean paid(int code) {
        // Codes other than 1, -1 and -2 show no toast and count as not paid. For example, -2 shows
        // the cancelled toast and returns false, so onPayEvent leaves the page open for another
        // try.
        if (code == -1) {
            ToastUtils.showToast("支付失败");
        } else if (code == -2) {
            ToastUtils.showToast("用户取消");
        }
        return code == 1;
    }
}
