/*
 * Trial detail screen. It shows a summary of count, applicants, status, price and time span, the
 * content rows, buttons to the winner list and reports, and a main button chosen by status.
 * initViews reads the product id. initData loads the product and subscribes on RxBus so that a
 * USER_TRYOUT_CENTER event reloads it. setData rebuilds the whole screen from each response.
 * productText is shared with the trial center and success screens to render a product row.
 */
package com.quaberen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.annotation.TryoutDetailItemType;
import com.quaberen.app.model.annotation.TryoutItemStatus;
import com.quaberen.app.model.bean.tryout.TryoutDetailBean;
import com.quaberen.app.model.bean.tryout.TryoutDetailContentItemBean;
import com.quaberen.app.model.bean.tryout.TryoutProductItemBean;
import com.quaberen.app.model.event.EventCode;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.module.tryout.contract.TryoutDetailContract;
import com.quaberen.app.module.tryout.presenter.TryoutDetailPresenter;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 试用详情：份数、申请人数、时间和介绍；中签名单、试用报告；按状态申请试用或设置开始提醒。
 */
public class TryoutDetailActivity extends BaseTextListActivity<TryoutDetailPresenter, TryoutDetailContentItemBean>
        implements TryoutDetailContract.View {

    private String productId;

    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, TryoutDetailActivity.class);
        intent.putExtra("id", productId);
        context.startActivity(intent);
    }

    /**
     * 试用商品一行：名称、份数、申请人数和状态。
     */
    public static CharSequence productText(TryoutProductItemBean item) {
        // For example, name X, num 5, apply_num 120 and a finished status give X, a line break,
        // then 5份 · 120人申请 · 已结束.
        return item.name + "\n" + item.num + "份 · " + item.apply_num + "人申请 · " + statusText(item.status);
    }

    /**
     * The three not-started values read 未开始, FINISHED reads 已结束, and every other value reads 进行中.
     */
    private static String statusText(@TryoutItemStatus int status) {
        switch (status) {
            case TryoutItemStatus.NOT_STARTED:
            case TryoutItemStatus.NOT_STARTED_NOT_REMIND:
            case TryoutItemStatus.NOT_STARTED_REMINDED:
                return "未开始";
            case TryoutItemStatus.FINISHED:
                return "已结束";
            default:
                return "进行中";
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_tryout_detail);
        // Read before initData, which uses it for the load, the reload and every button.
        productId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        mPresenter.getData(productId);
        // 申请之后（试用中心回调）重新读取申请人数和申请状态
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(BaseEvent event) throws Exception {
                        // Other BaseEvent codes on the bus pass by without a reload.
                        return event.getCode() == EventCode.USER_TRYOUT_CENTER;
                    }
                })
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent event) throws Exception {
                        mPresenter.getData(productId);
                    }
                }));
    }

    @Override
    protected CharSequence rowText(TryoutDetailContentItemBean item) {
        // Image rows appear as the placeholder 图片 in brackets; other types show their text.
        return item.type == TryoutDetailItemType.IMAGE ? "[图片]" : item.text;
    }

    @Override
    public void setData(TryoutDetailBean bean) {
        TryoutProductItemBean product = bean.product;
        // Built for each response with Locale.CHINA and the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        // start_time and end_time are multiplied by 1000 because Date takes milliseconds, so the
        // values are read as seconds.
        showSummary(productText(product) + "\n价值：¥" + product.price + "\n时间：" + format.format(new Date(product.start_time * 1000))
                + " - " + format.format(new Date(product.end_time * 1000)));
        showList(bean.content);
        // The counts in the labels come from the detail response; for example, user_num 3 gives
        // 中签名单(3).
        showAction(R.id.action_one, "中签名单(" + bean.user_num + ")", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TryoutUserListActivity.start(mContext, productId);
            }
        });
        showAction(R.id.action_two, "试用报告(" + bean.report_num + ")", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TryoutReportListActivity.start(mContext, productId);
            }
        });
        // Only an in-progress trial not yet applied for can be applied for, and only an upcoming
        // trial without a reminder can set one. The other buttons just show a toast.
        switch (product.status) {
            case TryoutItemStatus.IN_PROGRESS_NOT_APPLY:
                showButton("申请试用", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TryoutApplyActivity.start(mContext, productId);
                    }
                });
                break;
            case TryoutItemStatus.IN_PROGRESS_APPLY:
                showButton("已申请", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast("已申请，请留意中签通知");
                    }
                });
                break;
            case TryoutItemStatus.NOT_STARTED_NOT_REMIND:
                showButton("开始时提醒我", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The presenter handles the reminder request. The button keeps its label
                        // until setData runs again.
                        mPresenter.remind(productId);
                    }
                });
                break;
            case TryoutItemStatus.NOT_STARTED_REMINDED:
                showButton("已设置提醒", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast("开始时会提醒你");
                    }
                });
                break;
            // Every status not matched above lands here and shows 已结束.
            default:
                showButton("已结束", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast("试用已结束");
                    }
                });
                break;
        }
    }
}
