/*
 * Product detail and exchange. getData(productId) loads the detail, and setData caches it, builds
 * the summary and lists the content items. "立即兑换" sends an exchange with the product id and the
 * cached consignee id. onExchange turns the returned state into a toast. On success it also opens
 * my-exchanges, reloads this detail and posts USER_INTEGRAL_MALL and UPDATE_USER_INTEGRAL, so the
 * mall home and the point displays refresh.
 */
package com.quaberen.app.module.integral.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseTextListActivity;
import com.quaberen.app.model.annotation.IntegralExchangeState;
import com.quaberen.app.model.annotation.TryoutDetailItemType;
import com.quaberen.app.model.bean.integral.mall.IntegralMallProductDetailBean;
import com.quaberen.app.model.bean.integral.mall.IntegralMallProductItemBean;
import com.quaberen.app.model.bean.tryout.TryoutDetailContentItemBean;
import com.quaberen.app.model.event.EventCode;
import com.quaberen.app.module.integral.mall.contract.IntegralProductDetailContract;
import com.quaberen.app.module.integral.mall.presenter.IntegralProductDetailPresenter;
import com.quaberen.app.model.user.AddressItemBean;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.core.base.BaseEvent;

/**
 * 积分商品详情：所需积分、我的积分、收货地址（实物），立即兑换。
 */
public class IntegralProductDetailActivity extends BaseTextListActivity<IntegralProductDetailPresenter, TryoutDetailContentItemBean>
        implements IntegralProductDetailContract.View {

    private String productId;
    /**
     * The last loaded detail; it is null until the first setData, and until then the exchange
     * button does nothing.
     */
    private IntegralMallProductDetailBean detail;

    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, IntegralProductDetailActivity.class);
        intent.putExtra("id", productId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.title_activity_integral_product_detail);
        productId = getIntent().getStringExtra("id");
        showButton("立即兑换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null) {
                    // With no address on file the presenter gets a null consignee id; a
                    // CONSIGNEE_EMPTY reply is then shown as a prompt to fill one in.
                    mPresenter.exchange(productId, detail.consignee == null ? null : detail.consignee.id);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getData(productId);
    }

    @Override
    protected CharSequence rowText(TryoutDetailContentItemBean item) {
        // The list is text-only, so image items show a placeholder label instead of their content.
        return item.type == TryoutDetailItemType.IMAGE ? "[图片]" : item.text;
    }

    @Override
    public void setData(IntegralMallProductDetailBean bean) {
        detail = bean;
        IntegralMallProductItemBean product = bean.exchange;
        StringBuilder summary = new StringBuilder(product.name)
                .append("\n所需积分：").append(product.integral)
                .append("\n我的积分：").append(bean.integral)
                .append("\n剩余：").append(product.num);
        if (product.spec != null) {
            summary.append("\n规格：").append(product.spec);
        }
        // Only physical products (type 2) get an address line; a missing consignee shows "未填写".
        if (product.type == 2) {
            AddressItemBean address = bean.consignee;
            summary.append("\n收货地址：").append(address == null ? "未填写"
                    : address.consignee + " " + address.mobile + " " + address.province + address.city + address.county + address.address);
        }
        // exchange_status 3 adds an "已兑换" line, but the exchange button stays shown.
        if (bean.exchange_status == 3) {
            summary.append("\n已兑换");
        }
        showSummary(summary);
        showList(product.content);
    }

    @Override
    public void onExchange(int state) {
        switch (state) {
            case IntegralExchangeState.SUCCESS:
                showToast("兑换成功");
                // On success, my-exchanges opens first, then this page reloads stock and points
                // behind it and the two events notify other screens.
                startActivity(new Intent(mContext, IntegralOrderIndexActivity.class));
                mPresenter.getData(productId);
                RxBus.getDefault().post(new BaseEvent(EventCode.USER_INTEGRAL_MALL, null));
                RxBus.getDefault().post(new BaseEvent(EventCode.UPDATE_USER_INTEGRAL, null));
                break;
            case IntegralExchangeState.CONSIGNEE_EMPTY:
                showToast("请先填写收货地址");
                break;
            case IntegralExchangeState.PRODUCT_ERROR:
                showToast("商品已兑完或已下架");
                break;
            case IntegralExchangeState.OVER:
                showToast("已超过兑换次数");
                break;
            case IntegralExchangeState.LESS_THAN:
                showToast("积分不足");
                break;
            // Any other state is ignored with no message.
            default:
                break;
        }
    }
}
