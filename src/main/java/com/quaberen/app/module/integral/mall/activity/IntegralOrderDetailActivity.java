/*
 * Shows one points order. initViews reads "type" and "id" from the intent, initData asks the
 * presenter for the detail, and setData builds the summary text and picks the actions. Only a
 * physical order (type 2) in shipped state gets "查看物流" and "确认收货". A logistics result opens
 * OrderLogisticInfoActivity, and a confirmed receipt reloads the detail. rowText returns null
 * because this screen shows only the summary and actions.
 */
package com.quaberen.app.module.integral.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.annotation.IntegralOrderStatus;
import com.quaberen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.quaberen.app.model.bean.integral.order.IntegralOrderDetailBean;
import com.quaberen.app.module.integral.mall.contract.IntegralOrderDetailContract;
import com.quaberen.app.module.integral.mall.presenter.IntegralOrderDetailPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 积分订单详情：商品、积分、状态、收货地址；已发货的订单可看物流、确认收货。
 */
public class IntegralOrderDetailActivity extends BaseTextListActivity<IntegralOrderDetailPresenter, Object>
        implements IntegralOrderDetailContract.View {

    /**
     * Order type from the intent, or 1 when absent; it is sent to the presenter together with
     * orderId on every load.
     */
    private int type;
    private String orderId;

    public static void start(Context context, int type, String orderId) {
        Intent intent = new Intent(context, IntegralOrderDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    /**
     * 订单状态的文字：实物（type 2）按 IntegralOrderStatus，优惠券（type 3）11 未使用、12 已使用、13 已过期。
     */
    public static String statusText(int type, int status) {
        // Coupon example: status 12 gives "已使用"; any status outside 11 to 13 gives "已作废".
        if (type == 3) {
            return status == 11 ? "未使用" : status == 12 ? "已使用" : status == 13 ? "已过期" : "已作废";
        }
        // For any type other than 3, a status matching none of the three constants falls through
        // to "已完成".
        switch (status) {
            case IntegralOrderStatus.PENDING_DELIVERY:
                return "待发货";
            case IntegralOrderStatus.ALREADY_SHIPPED:
                return "已发货";
            case IntegralOrderStatus.EXPIRED:
                return "已过期";
            default:
                return "已完成";
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_integral_order_detail);
        type = getIntent().getIntExtra("type", 1);
        orderId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        mPresenter.getData(type, orderId);
    }

    @Override
    protected CharSequence rowText(Object item) {
        return null;
    }

    @Override
    public void setData(IntegralOrderDetailBean bean) {
        // The status line uses bean.type from the response, not the type field from the intent.
        // createTime is taken as seconds and multiplied by 1000 for Date's milliseconds.
        StringBuilder summary = new StringBuilder(bean.name)
                .append("\n订单号：").append(bean.code)
                .append("\n消耗积分：").append(bean.integral)
                .append("\n状态：").append(statusText(bean.type, bean.status))
                .append("\n兑换时间：").append(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(bean.createTime * 1000)));
        // Receiver lines appear only when consignee is present; province, city, county and address
        // are joined with no separators.
        if (bean.consignee != null) {
            summary.append("\n收货人：").append(bean.consignee).append(' ').append(bean.mobile)
                    .append("\n收货地址：").append(bean.province).append(bean.city).append(bean.county).append(bean.address);
        }
        if (bean.useMethod != null) {
            summary.append("\n使用方法：").append(bean.useMethod);
        }
        showSummary(summary);
        // Both conditions must hold; a coupon, or a physical order in any other state, gets no
        // actions.
        if (bean.type == 2 && bean.status == IntegralOrderStatus.ALREADY_SHIPPED) {
            showAction(R.id.action_one, "查看物流", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getLogistic(orderId);
                }
            });
            showAction(R.id.action_two, "确认收货", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.confirmOrder(orderId);
                }
            });
        } else {
            // The buttons are hidden explicitly, so after a reload that leaves the shipped state,
            // buttons bound earlier disappear.
            findViewById(R.id.action_one).setVisibility(android.view.View.GONE);
            findViewById(R.id.action_two).setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void setLogistic(LogisticIndexBean bean) {
        OrderLogisticInfoActivity.start(mContext, bean);
    }

    @Override
    public void onConfirmOrder() {
        showToast("已确认收货");
        // The reload uses the same type and orderId, and setData then re-decides which actions to
        // show.
        mPresenter.getData(type, orderId);
    }
}
