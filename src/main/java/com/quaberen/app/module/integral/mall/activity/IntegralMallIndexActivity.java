/*
 * Points mall home page built on BaseTextListActivity. It shows a summary of nickname, points and
 * rolling titles, three actions (sign in, my exchanges with a count, ranking) and the exchangeable
 * product list. IntegralMallIndexPresenter.getData fills it on start, after a sign-in, and
 * whenever a USER_INTEGRAL_MALL event arrives on RxBus. Signing in also posts UPDATE_USER_INTEGRAL
 * so other point displays can refresh. productText is shared with IntegralProductListActivity so
 * both lists format rows the same way.
 */
package com.quaberen.app.module.integral.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.bean.integral.mall.IntegralMallIndexBean;
import com.quaberen.app.model.bean.integral.mall.IntegralMallProductItemBean;
import com.quaberen.app.model.bean.tryout.TryoutMarqueeItemBean;
import com.quaberen.app.model.event.EventCode;
import com.quaberen.app.module.integral.mall.contract.IntegralMallIndexContract;
import com.quaberen.app.module.integral.mall.presenter.IntegralMallIndexPresenter;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.core.base.BaseEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * 积分商城首页：我的积分、签到、我的兑换、积分排行和可兑换的商品。
 */
public class IntegralMallIndexActivity extends BaseTextListActivity<IntegralMallIndexPresenter, IntegralMallProductItemBean>
        implements IntegralMallIndexContract.View {

    public static void start(Context context) {
        Intent intent = new Intent(context, IntegralMallIndexActivity.class);
        context.startActivity(intent);
    }

    /**
     * 商品一行：名称、所需积分和剩余数量（优惠券注明）。
     */
    public static CharSequence productText(IntegralMallProductItemBean item) {
        // Example: name "Cup", integral 500, type 3, num 7 gives "Cup\n500积分 · 优惠券 · 剩余7". Any
        // other type leaves out the coupon part.
        return item.name + "\n" + item.integral + "积分" + (item.type == 3 ? " · 优惠券" : "") + " · 剩余" + item.num;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_integral_mall_index);
        // "全部商品" opens IntegralProductListActivity, the full paged product list.
        showButton("全部商品", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, IntegralProductListActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getData();
        // 兑换之后（积分商城回调）重新读取积分、我的兑换和库存
        addSubscribe(RxBus.getDefault().toFlowable(BaseEvent.class)
                .filter(new Predicate<BaseEvent>() {
                    @Override
                    public boolean test(BaseEvent event) throws Exception {
                        return event.getCode() == EventCode.USER_INTEGRAL_MALL;
                    }
                })
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent event) throws Exception {
                        mPresenter.getData();
                    }
                }));
    }

    @Override
    protected CharSequence rowText(IntegralMallProductItemBean item) {
        return productText(item);
    }

    @Override
    protected void onRowClick(IntegralMallProductItemBean item) {
        IntegralProductDetailActivity.start(mContext, item.id);
    }

    @Override
    public void setData(IntegralMallIndexBean bean) {
        // The summary starts with nickname and points; each rollData title adds one more line, and
        // a null rollData adds none.
        StringBuilder summary = new StringBuilder(bean.nickname + "\n我的积分：" + bean.integral);
        if (bean.rollData != null) {
            for (TryoutMarqueeItemBean roll : bean.rollData) {
                summary.append('\n').append(roll.title);
            }
        }
        showSummary(summary);
        // is_sgin_in 1 means already signed in today, so the button only shows a toast and cannot
        // send sign-in again. Any other value offers signIn.
        if (bean.is_sgin_in == 1) {
            showAction(R.id.action_one, "今日已签到", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("今日已签到");
                }
            });
        } else {
            showAction(R.id.action_one, "签到", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.signIn();
                }
            });
        }
        // All three actions are rebound on every setData, so the exchange count in the label
        // follows each reload.
        showAction(R.id.action_two, "我的兑换(" + bean.my_product_num + ")",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, IntegralOrderIndexActivity.class));
                    }
                });
        showAction(R.id.action_three, "积分排行", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, IntegralRankingActivity.class));
            }
        });
        // A null exchangePage passes null to showList instead of reading its list.
        showList(bean.exchangePage == null ? null : bean.exchangePage.list);
    }

    @Override
    public void onSignIn(int integral) {
        // A positive integral is reported as points earned, and 0 or less as already signed in.
        // Either way the page reloads and UPDATE_USER_INTEGRAL is posted.
        showToast(integral > 0 ? "签到成功，获得" + integral + "积分" : "今日已签到");
        mPresenter.getData();
        RxBus.getDefault().post(new BaseEvent(EventCode.UPDATE_USER_INTEGRAL, null));
    }
}
