/*
 * Shows a product by goods id and promotion type, with an optional discount id.
 * DiscoveryProductDetailPresenter loads it into setData, which fills the name, price and rush-sale
 * state, adds the image detail fragment once and hands the address id back to the presenter. The
 * loaded product is kept and updated by later SKU and address callbacks, and the buy button passes
 * it to DiscoveryProductSkuActivity. Other presenter callbacks open the deduction or order confirm
 * screens.
 */
package com.quaberen.app.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.common.AddressControlBean;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.bean.discovery.product.DiscoveryProductDetailBean;
import com.quaberen.app.model.bean.discovery.product.DiscoveryProductSkuItemBean;
import com.quaberen.app.model.bean.discovery.product.ProductDetailImageItemBean;
import com.quaberen.app.model.http.bean.discovery.ApiOrderConfirm;
import com.quaberen.app.module.discovery.contract.DiscoveryProductDetailContract;
import com.quaberen.app.module.discovery.fragment.DiscoveryProductDetailFragment;
import com.quaberen.app.module.discovery.presenter.DiscoveryProductDetailPresenter;
import com.quaberen.core.util.ToastUtils;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * 商品详情：名称、价格、抢购状态和图文详情；购买打开规格选择（DiscoveryProductSkuActivity）。
 */
public class DiscoveryProductDetailActivity extends BaseMvpActivity<DiscoveryProductDetailPresenter> implements DiscoveryProductDetailContract.View {

    @BindView(R.id.info_container)
    ConstraintLayout mInfoContainer;
    @BindView(R.id.user_vip_layout)
    ConstraintLayout mUserVipLayout;
    @BindView(R.id.rush_info_layout)
    ConstraintLayout mRushInfoLayout;

    /**
     * Null until the first setData, so a buy tap before the data arrives does nothing.
     */
    private DiscoveryProductDetailBean product;

    /**
     * Without a discountId extra, initData reads the discount id as null.
     */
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
        findViewById(R.id.buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product != null) {
                    DiscoveryProductSkuActivity.start(mContext, product);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A missing promotionType extra becomes 0, which hides the rush-sale block.
        mPresenter.getData(getIntent().getStringExtra("goodsId"), getIntent().getIntExtra("promotionType", 0),
                getIntent().getStringExtra("discountId"));
    }

    @Override
    public void setData(DiscoveryProductDetailBean detail) {
        product = detail;
        ((TextView) mInfoContainer.findViewById(R.id.goods_name)).setText(detail.goodsName);
        ((TextView) mInfoContainer.findViewById(R.id.price)).setText(getString(R.string.money_format, detail.price));
        mRushInfoLayout.setVisibility(detail.promotionType == 1 ? View.VISIBLE : View.GONE);
        // The rush state text is only changed when there is a discount name; otherwise the
        // layout's own text stays.
        if (detail.promotionType == 1 && !TextUtils.isEmpty(detail.discountName)) {
            ((TextView) mRushInfoLayout.findViewById(R.id.rush_state)).setText(detail.discountName);
        }
        // Adding only when the container is empty keeps a reload from stacking a second detail
        // fragment; with no detailList, none is added.
        if (getSupportFragmentManager().findFragmentById(R.id.detail_container) == null && detail.detailList != null) {
            Bundle args = new Bundle();
            // Copied into an ArrayList because putParcelableArrayList accepts only that type.
            args.putParcelableArrayList("image_list", new ArrayList<ProductDetailImageItemBean>(detail.detailList));
            DiscoveryProductDetailFragment fragment = new DiscoveryProductDetailFragment();
            fragment.setArguments(args);
            // commitAllowingStateLoss lets the commit go through even if the response arrives
            // after the activity state was saved, where commit would throw.
            getSupportFragmentManager().beginTransaction().add(R.id.detail_container, fragment).commitAllowingStateLoss();
        }
        // A product without an address sends null.
        mPresenter.refreshConsigneeId(detail.address != null ? detail.address.id : null);
    }

    @Override
    public void addLimitRecordSuccess(String recordId) {
        DiscoveryConcessionDeductionActivity.start(mContext, recordId);
    }

    @Override
    public void onSkuSelected(DiscoveryProductSkuItemBean itemBean) {
        if (product != null) {
            // Stored on the product, so the next buy tap passes the chosen SKU along to the SKU
            // screen.
            product.defaultSku = itemBean;
        }
    }

    @Override
    public void setOrderConfirmInfo(DiscoveryOrderConfirmInfoBean info, ApiOrderConfirm apiOrderConfirm) {
        DiscoveryOrderConfirmActivity.start(mContext, info, null);
    }

    @Override
    public void onAddressControl(AddressControlBean controlBean) {
        if (product != null) {
            // Only control type 1 keeps the given address; any other type clears it.
            product.address = controlBean.type == 1 ? controlBean.addressItem : null;
        }
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
    }
}
