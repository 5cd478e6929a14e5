/*
 * Shows a single-product order confirmation screen where the user adjusts quantity and consignee
 * address, then creates the order and launches a WeChat payment. The initial quote comes from the
 * launching intent, and each later quote arrives through setOrderConfirmInfo, which rebinds
 * address, goods and prices and clears any order id. Quantity edits and address changes call
 * refreshOrderConfirm to ask the presenter for a new quote. The confirm button calls
 * submitPayment, which creates the order (confirmSuccess then requests pay info) or reuses an
 * existing orderId. orderId and payInProgress decide whether onResume re-queries payment and
 * whether back press asks for confirmation.
 */
package com.quaberen.app.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.activity.user.UserAddressSelectActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.common.AddressControlBean;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderProductItemBean;
import com.quaberen.app.model.bean.mother.WeChatPayInfoBean;
import com.quaberen.app.model.http.ApiConstants;
import com.quaberen.app.model.http.bean.discovery.ApiOrderConfirm;
import com.quaberen.app.model.http.bean.discovery.ApiOrderConfirmGoodsItem;
import com.quaberen.app.model.user.AddressItemBean;
import com.quaberen.app.module.discovery.contract.DiscoveryOrderConfirmContract;
import com.quaberen.app.module.discovery.presenter.DiscoveryOrderConfirmPresenter;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.app.util.CommonUtils;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.app.view.NullMenuEditText;
import com.quaberen.core.base.BaseEvent;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own TextWatcher on the quantity field, so it detaches itself before every
 * programmatic setText and reattaches afterwards; otherwise afterTextChanged would re-enter and
 * request quotes in a loop.
 */
public class DiscoveryOrderConfirmActivity extends BaseMvpActivity<DiscoveryOrderConfirmPresenter> implements TextWatcher, DiscoveryOrderConfirmContract.View {

    @BindView(R.id.address_detail)
    TextView mAddressDetail;
    @BindView(R.id.address_empty_layout)
    TextView mAddressEmptyLayout;
    @BindView(R.id.goods_image)
    ImageView mGoodsImage;

    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.goods_sku)
    TextView mGoodsSku;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.sales_promotion)
    TextView mSalesPromotion;

    @BindView(R.id.sku_add)
    ImageButton mSkuAddBtn;
    @BindView(R.id.sku_reduce)
    ImageButton mSkuReduceBtn;
    @BindView(R.id.sku_count_input)
    NullMenuEditText mSkuCountInput;
    @BindView(R.id.total_discount)
    TextView mTotalDiscount;
    @BindView(R.id.subtotal)
    TextView mSubtotal;
    @BindView(R.id.pay_money)
    TextView mPayMoney;
    @BindView(R.id.confirm_btn)
    TextView mConfirmBtn;
    @BindView(R.id.address_info_layout)
    ConstraintLayout mAddressInfoLayout;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.mobile)
    TextView mMobile;
    @BindView(R.id.default_text)
    TextView mDefaultText;
    @BindView(R.id.postage_fee)
    TextView mPostageFee;
    @BindView(R.id.share_discount)
    TextView mShareDiscount;
    @BindView(R.id.total_discount_layout)
    ConstraintLayout mTotalDiscountLayout;
    @BindView(R.id.goods_original_price)
    TextView mGoodsOriginalPrice;
    @BindView(R.id.scroll_container)
    LinearLayout mScrollContainer;

    /**
     * Created on the first setPayInfo call and reused for later payment attempts.
     */
    private IWXAPI wxApi;

    /**
     * Current quote, replaced on every setOrderConfirmInfo; only the first entry of its goods list
     * is ever read or edited.
     */
    private DiscoveryOrderConfirmInfoBean orderConfirmInfo;
    /**
     * 订单类型
     */
    private int promotionType;

    /**
     * Written only by bindAddress, where null means no address is bound; submitPayment will not
     * create an order while it is null.
     */
    private String addressId;
    /**
     * 抢购来源商品
     */
    private String sourceId;

    /**
     * 后台生成的订单id
     */
    private String orderId;

    @BindView(R.id.share_discount_layout)
    ConstraintLayout mShareDiscountLayout;

    /**
     * Set true whenever pay info is requested and false in onPayEvent, so onResume only re-checks
     * payment after an attempt that has not reported back yet.
     */
    private boolean payInProgress = false;

    /**
     * The extra keys "order_info" and "id" must match the ones initData reads.
     */
    public static void start(Context context, DiscoveryOrderConfirmInfoBean orderInfo, String sourceId) {
        Intent starter = new Intent(context, DiscoveryOrderConfirmActivity.class);
        starter.putExtra("order_info", orderInfo);
        starter.putExtra("id", sourceId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_order_confirm;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        sourceId = getIntent().getStringExtra("id");
        orderConfirmInfo = getIntent().getParcelableExtra("order_info");
        // Binds the launch quote through the same path used for later server refreshes.
        setOrderConfirmInfo(orderConfirmInfo);
    }

    /**
     * Returns without touching any view when the goods list is null or empty. Otherwise it binds
     * the first item and mutates that bean: stock is capped to the purchase limit and num to the
     * stock before the quantity controls are bound.
     */
    private void bindGoodsInfo(DiscoveryOrderConfirmInfoBean confirmInfo) {
        if (confirmInfo.confirmOrderGoodsList == null || confirmInfo.confirmOrderGoodsList.size() <= 0) {
            return;
        }
        DiscoveryOrderProductItemBean productInfo = confirmInfo.confirmOrderGoodsList.get(0);
        promotionType = productInfo.promotionType;
        ImageLoader imageLoader = new ImageLoader.Builder()
                .imgView(mGoodsImage)
                .url(OssThumbUtil.getSmallUrl(productInfo.thumb))
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3f));

        mShareDiscountLayout.setVisibility(productInfo.promotionType == 1 ? View.VISIBLE : View.GONE);
        mTotalDiscountLayout.setVisibility(productInfo.promotionType == 1 ? View.VISIBLE : View.GONE);

        mGoodsName.setText(productInfo.goodsName);
        mGoodsSku.setText(productInfo.skuName);
        mPrice.setText(new SpanUtils().append(getString(R.string.money_unit_with_space)).setFontSize(12, true).append(TextUtils.isEmpty(productInfo.money) ? "0.00" : productInfo.money).create());
        mSalesPromotion.setText(productInfo.discountName);

        // A limit of 0 or less means no cap; e.g. stock 10 with limitNum 3 becomes stock 3, while
        // stock 2 with limitNum 3 stays 2.
        if (productInfo.limitNum > 0 && productInfo.stock > productInfo.limitNum) {
            productInfo.stock = productInfo.limitNum;
        }
        // With num 5 and stock 3, num becomes 3 and a new quote is requested instead of binding,
        // because the price depends on quantity; the returned quote rebinds the field through
        // setOrderConfirmInfo.
        if (productInfo.num > productInfo.stock) {
            productInfo.num = productInfo.stock;
            refreshOrderConfirm();//获取最新售价
        } else {
            // Detached so the setText below does not reach afterTextChanged and trigger another
            // quote request.
            mSkuCountInput.removeTextChangedListener(this);
            mSkuCountInput.setText(String.valueOf(productInfo.num));
            if (mSkuCountInput.isFocused()) {//如果是自己改的num 需要显示最后一位光标
                mSkuCountInput.setSelection(mSkuCountInput.getText().length());
            }
            // With zero stock the field cannot take focus, so the user cannot type a quantity.
            mSkuCountInput.setFocusable(productInfo.stock > 0);
            mSkuCountInput.setFocusableInTouchMode(productInfo.stock > 0);

            int j = Integer.parseInt(mSkuCountInput.getText().toString());
            // E.g. stock 5 with 5 entered disables add; stock 1 keeps add disabled for any value,
            // and reduce is enabled only above 1.
            mSkuAddBtn.setEnabled(productInfo.stock > 1 && j < productInfo.stock);//库存大于1才可加
            mSkuReduceBtn.setEnabled(j > 1);
            mSkuCountInput.addTextChangedListener(this);
            mGoodsOriginalPrice.setText(new SpanUtils().append(getString(R.string.money_unit_with_space)).setFontSize(12, true).append(TextUtils.isEmpty(productInfo.marketPrice) ? "0.00" : productInfo.marketPrice).create());

        }
    }

    /**
     * Each amount string that is null or empty shows as "0.00"; postage shows the free-postage
     * text when shippingFee is 0 and otherwise the formatted fee.
     */
    private void bindPriceInfo(DiscoveryOrderConfirmInfoBean confirmInfo) {
        mTotalDiscount.setText(new SpanUtils().append(getString(R.string.money_unit_reduce_with_space)).setFontSize(12, true).append(TextUtils.isEmpty(confirmInfo.saveMoney) ? "0.00" : confirmInfo.saveMoney).create());
        mPostageFee.setText(confirmInfo.shippingFee == 0 ? getString(R.string.product_detail_postage_free)
                : new SpanUtils().append(getString(R.string.money_unit_with_space)).setFontSize(12, true).append(CommonUtils.getPriceFormat(String.valueOf(confirmInfo.shippingFee))).create());
        mShareDiscount.setText(new SpanUtils().append(getString(R.string.money_unit_reduce_with_space)).setFontSize(12, true).append(TextUtils.isEmpty(confirmInfo.promotionMoney) ? "0.00" : confirmInfo.promotionMoney).create());
        mSubtotal.setText(
                new SpanUtils()
                        .append(getString(R.string.money_unit_with_space))
                        .append(TextUtils.isEmpty(confirmInfo.payMoney) ? "0.00" : confirmInfo.payMoney)
                        .setFontSize(18, true)
                        .create()
        );
        mPayMoney.setText(new SpanUtils()
                .append(getString(R.string.order_to_pay_format))
                .append(getString(R.string.money_unit_with_space))
                .setFontSize(12, true)
                .append(TextUtils.isEmpty(confirmInfo.payMoney) ? "0.00" : confirmInfo.payMoney)
                .create());
    }

    /**
     * Converts the quote's receiver fields into an AddressItemBean so quote addresses and
     * user-picked addresses are bound by the same bindAddress; a null consigneeId shows the
     * empty-address state.
     */
    private void bindConsigneeInfo(DiscoveryOrderConfirmInfoBean confirmInfo) {
        AddressItemBean addressItemBean = new AddressItemBean();
        addressItemBean.id = confirmInfo.consigneeId;
        addressItemBean.consignee = confirmInfo.receiverName;
        addressItemBean.mobile = confirmInfo.receiverMobile;
        addressItemBean.province = confirmInfo.receiverProvince;
        addressItemBean.city = confirmInfo.receiverCity;
        addressItemBean.county = confirmInfo.receiverDistrict;
        addressItemBean.address = confirmInfo.receiverAddress;
        bindAddress(addressItemBean);
    }

    @Override
    protected void initListeners() {
        addSubscribe(
                RxView
                        .touches(mScrollContainer)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {

                            }
                        })
        );
        // throttleFirst drops further taps within 500 ms of the first, so a double tap does not
        // submit twice. The analytics event depends on promotionType, other values log nothing,
        // and payment is submitted either way.
        addSubscribe(
                RxView
                        .clicks(mConfirmBtn)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                switch (promotionType) {
                                    case 0:
                                        ApiManager.getInstance().dmpEvent(mContext, "optimal_order_paymen");
                                        break;
                                    case 1:
                                        ApiManager.getInstance().dmpEvent(mContext, "time_purchase_order_paymen");
                                        break;
                                    case 2:
                                        ApiManager.getInstance().dmpEvent(mContext, "new_user_exclusive_goods_paymen");
                                        break;
                                }
                                submitPayment();
                            }
                        })
        );
        // Both address views open the selector with the current addressId; the choice comes back
        // through onActivityResult.
        addSubscribe(
                RxView
                        .clicks(mAddressEmptyLayout)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                UserAddressSelectActivity.start(mContext, addressId);
                            }
                        })
        );
        addSubscribe(
                RxView
                        .clicks(mAddressInfoLayout)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                UserAddressSelectActivity.start(mContext, addressId);
                            }
                        })
        );
        // Only edits the text; afterTextChanged does the clamping, button states and quote
        // refresh. E.g. "1" becomes "0" and is clamped back to 1 when stock is at least 1.
        addSubscribe(
                RxView
                        .clicks(mSkuReduceBtn)
                        .throttleFirst(100L, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {

                                String num = mSkuCountInput.getText().toString();
                                if (!TextUtils.isEmpty(num)) {
                                    try {
                                        mSkuCountInput.setText(String.valueOf(Integer.parseInt(num) - 1));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        })
        );
        // Same path as reduce; e.g. "5" with stock 5 becomes "6" and afterTextChanged clamps it to
        // 5.
        addSubscribe(
                RxView
                        .clicks(mSkuAddBtn)
                        .throttleFirst(100L, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                String num = mSkuCountInput.getText().toString();
                                if (!TextUtils.isEmpty(num)) {
                                    try {
                                        mSkuCountInput.setText(String.valueOf(Integer.parseInt(num) + 1));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        })
        );
    }

    /**
     * 提交支付 无则生成订单
     */
    private void submitPayment() {
        if (orderConfirmInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(orderId)) {
            payInProgress = true;
            mPresenter.getPayInfo(orderId, false);
        } else {
            if (addressId == null) {
                ToastUtils.showToast(getString(R.string.tryout_apply_address_empty));
                return;
            }
            mPresenter.orderConfirm(orderConfirmInfo.check);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    //region ---------------------DiscoveryOrderConfirmContract.View---------------------

    @Override
    public void setOrderConfirmInfo(DiscoveryOrderConfirmInfoBean orderConfirmInfo) {
        this.orderConfirmInfo = orderConfirmInfo;
        orderId = null;
        bindConsigneeInfo(orderConfirmInfo);
        bindGoodsInfo(orderConfirmInfo);
        bindPriceInfo(orderConfirmInfo);
    }

    @Override
    public void confirmSuccess(String orderId) {
        RxBus.getDefault().post(
                new BaseEvent(
                        5004,
                        null
                )
        );
        this.orderId = orderId;
        payInProgress = true;
        mPresenter.getPayInfo(this.orderId, false);
    }

    @Override
    public void setPayInfo(WeChatPayInfoBean payInfo) {
        if (payInfo == null || payInfo.appid == null) {
            ToastUtils.showToast(getString(R.string.order_confirm_pay_info_empty));
            return;
        }
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        }
        PayReq payReq = new PayReq();
        payReq.appId = payInfo.appid;
        payReq.partnerId = payInfo.partnerid;
        payReq.prepayId = payInfo.prepayid;
        payReq.packageValue = payInfo.payPackage;
        payReq.nonceStr = payInfo.noncestr;
        payReq.timeStamp = payInfo.timestamp;
        payReq.sign = payInfo.sign;
        wxApi.sendReq(payReq);
    }

    @Override
    public void onPayEvent(int errorCode) {
        payInProgress = false;
        switch (errorCode) {
            case 1:
                openPaySuccess();
                break;
            case -1:
            case -2:
                showPayFailedDialog();
                if (!TextUtils.isEmpty(orderId)) {
                    mPresenter.closePayState(orderId);
                }
                break;
            default:
                break;
        }
    }

    private void openPaySuccess() {
        DiscoveryOrderPaySuccessActivity.start(mContext);
        finish();
    }

    @Override
    public void showError(int code, String message) {
        if (code == ApiConstants.ORDER_ALREADY_PAID) { //模拟支付成功
            onPayEvent(1);
        } else {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 16391 with RESULT_OK. A new quote is requested only when the
        // picked id differs from the bound one, so re-picking the same address only rebinds its
        // details.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16391 && resultCode == RESULT_OK) {//地址选择
            if (data.hasExtra("ADDRESS_ITEM")) {
                AddressItemBean addressItemBean = data.getParcelableExtra("ADDRESS_ITEM");
                if (!addressItemBean.id.equals(addressId)) {
                    addressId = addressItemBean.id;
                    refreshOrderConfirm();
                }
                bindAddress(addressItemBean);
            }
        }
    }

    /**
     * A null bean or null id shows the empty-address view and clears addressId; in every case the
     * resulting id, null included, is passed to the presenter.
     */
    private void bindAddress(AddressItemBean addressItemBean) {
        if (addressItemBean == null || addressItemBean.id == null) {
            mAddressEmptyLayout.setVisibility(View.VISIBLE);
            mAddressInfoLayout.setVisibility(View.GONE);
            addressId = null;
        } else {
            mAddressEmptyLayout.setVisibility(View.GONE);
            mAddressInfoLayout.setVisibility(View.VISIBLE);
            addressId = addressItemBean.id;
            mUserName.setText(addressItemBean.consignee);
            mMobile.setText(addressItemBean.mobile);
            mAddressDetail.setText(CommonUtils.getAddressFormat(addressItemBean));
            mDefaultText.setVisibility(addressItemBean.is_default == 1 ? View.VISIBLE : View.GONE);
        }
        mPresenter.refreshConsigneeId(addressId);
    }

    //region ---------------------Editor---------------------
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clamps typed input between 1 and stock. E.g. with stock 5, "0" becomes 1, "3" stays 3
        // and "9" becomes 5. It then stores the value in the bean and requests a new quote. Empty
        // text is left alone with no refresh, so the user can clear the field and keep typing.
        if (orderConfirmInfo == null || orderConfirmInfo.confirmOrderGoodsList == null || orderConfirmInfo.confirmOrderGoodsList.size() == 0) {
            return;
        }
        try {
            mSkuCountInput.removeTextChangedListener(this);//防内部补位逻辑 勿删
            String amount = editable.toString().trim();

            DiscoveryOrderProductItemBean goodsInfo = orderConfirmInfo.confirmOrderGoodsList.get(0);

            int stock = goodsInfo.stock;
            if (!TextUtils.isEmpty(amount)) {
                int amountInt = Integer.parseInt(amount);
                // With stock 0, "0" is not raised to 1; it falls to the next branch and stays 0.
                if (amountInt < 1 && stock >= 1) {//不足最小购买量
                    mSkuCountInput.setText(String.valueOf(1));
                } else if (amountInt <= stock) {//介于最小购买量与库存之间
                    mSkuCountInput.setText(amount);
                } else if (amountInt >= stock) {//不足库存
                    mSkuCountInput.setText(String.valueOf(stock));
                } else {//购买量大于库存 只能购买余量
                    mSkuCountInput.setText(String.valueOf(stock));
                }
                // Parsed again because the clamped text may differ from what was typed.
                final int finalNum = Integer.parseInt(mSkuCountInput.getText().toString());
                mSkuAddBtn.setEnabled(stock > finalNum);
                mSkuReduceBtn.setEnabled(finalNum > 1);
                goodsInfo.num = finalNum;
                refreshOrderConfirm();
            }
            mSkuCountInput.addTextChangedListener(this);
            // setText moves the cursor, so it is placed back at the end of the text.
            mSkuCountInput.setSelection(mSkuCountInput.getText().toString().length());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mSkuCountInput.addTextChangedListener(this);
        }
    }
    //endregion

    private void refreshOrderConfirm() {
        switch (promotionType) {
            case 1:
                if (TextUtils.isEmpty(sourceId)) {
                    return;
                }
                mPresenter.getOrderConfirmInfo(sourceId, addressId);
                break;
            default:
                if (orderConfirmInfo != null && orderConfirmInfo.confirmOrderGoodsList != null && orderConfirmInfo.confirmOrderGoodsList.size() > 0) {
                    ApiOrderConfirm param = new ApiOrderConfirm();
                    param.consigneeId = addressId;
                    DiscoveryOrderProductItemBean productInfo = orderConfirmInfo.confirmOrderGoodsList.get(0);
                    param.addOrderGoodList = Collections.singletonList(new ApiOrderConfirmGoodsItem(productInfo.skuId, promotionType, productInfo.promotionId, productInfo.num));
                    mPresenter.getOrderConfirmInfo(param);
                }
                break;
        }
    }

    @Override
    public void onAddressControl(AddressControlBean controlBean) {
        if (controlBean == null) {
            return;
        }
        switch (controlBean.type) {
            case 1:
                bindAddress(controlBean.addressItem);
                break;
            case 2:
                bindAddress(null);
                refreshOrderConfirm();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (promotionType == 1 || !TextUtils.isEmpty(orderId)) {
            showBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The rush text is shown only for promotion type 1 with no order yet. The dialog is not
     * cancelable, so the user must either pay (positive) or leave the screen (negative).
     */
    private void showBackDialog() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.order_confirm_back_title)
                .content(promotionType == 1 && TextUtils.isEmpty(orderId) ? R.string.order_confirm_back_rush_content : R.string.order_confirm_back_preference_content)
                .positiveText(R.string.order_confirm_btn_confirm)
                .negativeText(R.string.order_confirm_btn_back)
                .negativeColorRes(R.color.color_99)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        submitPayment();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Only the positive button has a callback: it retries payment on the same orderId and sets
     * payInProgress so onResume checks again.
     */
    private void showPayFailedDialog() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.order_confirm_pay_failed_title)
                .content(R.string.order_confirm_pay_failed_preference_content)
                .positiveText(R.string.order_confirm_btn_confirm)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.color_99)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        payInProgress = true;
                        mPresenter.getPayInfo(orderId, false);
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(orderId) && payInProgress) {
            mPresenter.getPayInfo(orderId, true);
        }
    }
}
