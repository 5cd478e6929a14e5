/*
 * Shows tracking details for an order that the caller has already fetched, so nothing is requested
 * here. start stores a LogisticIndexBean in the intent under "logistic". initViews reads it back,
 * puts the carrier, waybill number, delivery state and an optional service phone into the summary,
 * and passes the record list to the inherited text list. There rowText turns each record into its
 * title above its time.
 */
package com.quaberen.app.module.integral.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.bean.integral.logistic.LogisticIndexBean;
import com.quaberen.app.model.bean.integral.logistic.LogisticInfoItemBean;
import com.quaberen.app.module.integral.mall.presenter.OrderLogisticPresenter;

/**
 * 物流信息：快递公司、运单号、状态和每一条物流记录（由调用方查好传入）。
 */
public class OrderLogisticInfoActivity extends BaseTextListActivity<OrderLogisticPresenter, LogisticInfoItemBean> {

    public static void start(Context context, LogisticIndexBean logistic) {
        Intent intent = new Intent(context, OrderLogisticInfoActivity.class);
        intent.putExtra("logistic", logistic);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_order_logistic_info);
        LogisticIndexBean logistic = getIntent().getParcelableExtra("logistic");
        // Status 3 reads as signed for and 4 as a problem parcel; every other value, unknown ones
        // included, shows as in transit.
        String state = logistic.deliverystatus == 3 ? "已签收" : logistic.deliverystatus == 4 ? "问题件" : "运输中";
        // The service phone line is appended only when expPhone is non-null.
        showSummary(logistic.expName + " " + logistic.number + "\n" + state
                + (logistic.expPhone == null ? "" : "\n客服电话：" + logistic.expPhone));
        showList(logistic.list);
    }

    @Override
    protected CharSequence rowText(LogisticInfoItemBean item) {
        return item.title + "\n" + item.time;
    }
}
