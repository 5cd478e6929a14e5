package com.quaberen.app.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;

import butterknife.BindView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.module.discovery.presenter.DiscoveryProductDetailPresenter;

/**
 * 商品详情。
 */
public class DiscoveryProductDetailActivity extends BaseMvpActivity<DiscoveryProductDetailPresenter> {

    @BindView(R.id.info_container)
    ConstraintLayout mInfoContainer;
    @BindView(R.id.user_vip_layout)
    ConstraintLayout mUserVipLayout;
    @BindView(R.id.rush_info_layout)
    ConstraintLayout mRushInfoLayout;

    public static void start(Context context, int promotionType, String goodsId) {
        Intent intent = new Intent(context, DiscoveryProductDetailActivity.class);
        intent.putExtra("promotionType", promotionType);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    public static void start(Context context, int promotionType, String goodsId, String discountId) {
        Intent intent = new Intent(context, DiscoveryProductDetailActivity.class);
        intent.putExtra("promotionType", promotionType);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("discountId", discountId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_product_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_discovery_product_detail);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }
}
