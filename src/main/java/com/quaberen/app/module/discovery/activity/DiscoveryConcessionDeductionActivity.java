/*
 * Runs a timed share-to-save screen for one rush record. initViews reads the record id and wraps
 * the scroll container in a LoadingAndRetryManager. initData starts a 599-second countdown and
 * asks the presenter for the record, whose result arrives in setRecordInfo to fill the price
 * views. A successful WEIXIN share sets the shared flag, requests the share discount and swaps the
 * buttons; addShareSuccess then reloads the record so the extra discount line appears. Paying or
 * ordering directly calls confirmOrder, and setOrderInfo opens the confirmation screen and closes
 * this one; the countdown's end or a back-dialog choice also closes it.
 */
package com.quaberen.app.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.discovery.order.DiscoveryOrderConfirmInfoBean;
import com.quaberen.app.model.bean.discovery.rush.RushRecordItemBean;
import com.quaberen.app.module.discovery.contract.DiscoveryConcessionDeductionContract;
import com.quaberen.app.module.discovery.presenter.DiscoveryConcessionDeductionPresenter;
import com.quaberen.app.util.CommonUtils;
import com.quaberen.app.util.NetworkUtil;
import com.quaberen.app.util.OssThumbUtil;
import com.quaberen.app.util.ShareManager;
import com.quaberen.app.util.SpanUtils;
import com.quaberen.app.view.discovery.LabelView;
import com.quaberen.app.view.state.LoadingAndRetryManager;
import com.quaberen.app.view.state.OnLoadingAndRetryListener;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;
import com.quaberen.core.util.DisplayUtil;
import com.quaberen.core.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

/**
 * description： 时间限时项目 让利砍
 */

public class DiscoveryConcessionDeductionActivity extends BaseMvpActivity<DiscoveryConcessionDeductionPresenter>
        implements DiscoveryConcessionDeductionContract.View {

    /**
     * Passed to LoadingAndRetryManager.generate in initViews, which backs the showLoading,
     * showError, showRetry, showEmpty and showContent calls below.
     */
    @BindView(R.id.state_container)
    ScrollView mStateContainer;
    /**
     * Minute and second halves of the countdown, each written as two digits by updateCountdown.
     */
    @BindView(R.id.count_down_minute)
    TextView mMinute;
    @BindView(R.id.count_down_second)
    TextView mSecond;
    @BindView(R.id.discount_label)
    LabelView mDiscountLabel;
    @BindView(R.id.goods_image)
    ImageView mGoodsImage;
    @BindView(R.id.current_price)
    TextView mCurrentPrice;
    @BindView(R.id.preferential_info)
    TextView mPreferentialInfo;
    @BindView(R.id.preferential_price)
    TextView mPreferentialPrice;
    /**
     * Hidden after a successful share, so the user cannot share the same record again from here.
     */
    @BindView(R.id.share_btn)
    LinearLayout mShareBtn;
    @BindView(R.id.reduce_price)
    TextView mReducePrice;
    /**
     * Made visible only after a successful share; it places the order at the shared price.
     */
    @BindView(R.id.pay_btn)
    TextView mPayBtn;
    /**
     * Orders without sharing, after a confirmation dialog; removed from the layout once a share
     * succeeds.
     */
    @BindView(R.id.direct_order)
    TextView mDirectOrder;

    private LoadingAndRetryManager loadingManager;

    /**
     * Select the texts and button actions in showRemindDialog: the two BACK types come from
     * onBackPressed depending on shared, and DIRECT_ORDER comes from the direct-order button.
     */
    public static final int REMIND_TYPE_BACK_NOT_SHARE = 1;
    public static final int REMIND_TYPE_BACK_SHARE = 2;
    public static final int REMIND_TYPE_DIRECT_ORDER = 3;

    /**
     * Read from the "id" extra and sent with every presenter call; it is null if the activity was
     * started without that extra.
     */
    private String recordId;
    /**
     * Stays null until setRecordInfo gets a non-null item, so a share tapped before then only
     * shows a toast.
     */
    private String shareUrl;
    private String goodsName;
    private String goodsImageUrl;
    /**
     * Set by the first setRecordInfo call, even for a null item; before that, progress and errors
     * swap the whole page, afterwards they use a dialog and a toast.
     */
    private boolean loaded = false;
    /**
     * Set only in the share listener's onResult and never cleared; it makes setRecordInfo show the
     * share discount and picks the back-dialog text.
     */
    private boolean shared = false;

    /**
     * The "id" key must match the one initViews reads.
     */
    public static void start(Context context, String recordId) {
        Intent intent = new Intent(context, DiscoveryConcessionDeductionActivity.class);
        intent.putExtra("id", recordId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_concession_deduction;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recordId = getIntent().getStringExtra("id");
        // The retry view and the error view both re-request the record on tap; throttleFirst(500
        // ms) drops repeated taps made within half a second.
        loadingManager = LoadingAndRetryManager.generate(mStateContainer, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (retryView != null) {
                    View networkLoad = retryView.findViewById(R.id.network_load);
                    addSubscribe(RxView.clicks(networkLoad)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    mPresenter.getRecordInfo(recordId);
                                }
                            }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView != null) {
                    View errorLoad = errorView.findViewById(R.id.error_load);
                    // Forces the error_load view visible before binding it, so the error state
                    // always offers a tappable reload.
                    if (errorLoad.getVisibility() != View.VISIBLE) {
                        errorLoad.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(errorLoad)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    mPresenter.getRecordInfo(recordId);
                                }
                            }));
                }
            }

        });
    }

    @Override
    protected void initData() {
        // The timer starts before the request and runs whatever the request's outcome; 599 makes
        // the first tick read 09:59.
        startCountdown(599L);
        mPresenter.getRecordInfo(recordId);
    }

    //分享监听器
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // onError and onCancel do nothing, so this dialog is closed by onResume when the user
            // returns from the share target.
            showLoadingProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast(getString(R.string.share_success));
            // shared is set before the discount request so that the reload triggered through
            // addShareSuccess shows the share discount line.
            shared = true;
            mPresenter.addShareDiscount(recordId);
            ApiManager.getInstance().integralEvent(7);
            ApiManager.getInstance().dmpEvent(mContext, "after_sharing_continue_order");

            // Swaps the actions after sharing: share hidden, pay shown, direct order removed.
            if (mShareBtn.getVisibility() != View.INVISIBLE) {
                mShareBtn.setVisibility(View.INVISIBLE);
            }
            if (mPayBtn.getVisibility() != View.VISIBLE) {
                mPayBtn.setVisibility(View.VISIBLE);
            }
            if (mDirectOrder.getVisibility() != View.GONE) {
                mDirectOrder.setVisibility(View.GONE);
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {//分享取消
        }
    };

    @Override
    protected void initListeners() {
        // Each button is throttled to one tap per 500 ms, which keeps a double tap from starting
        // two shares or two order requests.
        addSubscribe(RxView.clicks(mShareBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ApiManager.getInstance().dmpEvent(mContext, "access_sharing_deduction");
                        shareProduct();
                    }
                }));

        addSubscribe(RxView.clicks(mPayBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Orders at the current price; the second argument is always null from
                        // this screen.
                        mPresenter.confirmOrder(recordId, null);
                        ApiManager.getInstance().dmpEvent(mContext, "hand_in_time_purchase_order");
                    }
                }));

        addSubscribe(RxView.clicks(mDirectOrder)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Does not order at once: the dialog's positive button shares instead, and
                        // only its negative button orders.
                        showRemindDialog(REMIND_TYPE_DIRECT_ORDER);
                        ApiManager.getInstance().dmpEvent(mContext, "direct_order");
                    }
                }));

    }

    /**
     * 分享产品
     */
    private void shareProduct() {
        // An empty shareUrl means no record has loaded yet, so a toast is shown and no share is
        // attempted.
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.showToast(getString(R.string.discovery_preference_detail_share_empty));
        } else {
            // Shares shareUrl with a fixed title, the small thumbnail and the goods name to
            // WEIXIN, and shareListener receives the outcome.
            ShareManager.getInstance()
                    .shareSingle(
                            14,
                            mContext,
                            shareUrl,
                            getString(R.string.product_detail_time_limit_share_title),
                            goodsImageUrl,
                            goodsName,
                            SHARE_MEDIA.WEIXIN,
                            shareListener);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the progress dialog opened by the share listener's onStart once the user is back
        // from the share target.
        dismissLoadingProgressDialog();
    }

    @Override
    public void setRecordInfo(RushRecordItemBean item) {
        // Set before the null check so that an empty result also ends the first-load phase and
        // later errors no longer replace the page.
        loaded = true;
        if (item == null) {
            loadingManager.showEmpty();
            return;
        }

        shareUrl = item.shareUrl;
        goodsName = item.goodsName;
        // The small thumbnail URL is kept for reuse as the share image in shareProduct.
        goodsImageUrl = OssThumbUtil.getSmallUrl(item.goodsPicture);

        mDiscountLabel.setText(getString(R.string.discount_unit_format, CommonUtils.getNumberFormat(item.discount)));
        ImageLoader build = new ImageLoader.Builder()
                .url(goodsImageUrl)
                .imgView(mGoodsImage)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, build, DisplayUtil.dip2px(mContext, 3.0F));

        // Builds "label ¥ price": currency sign at 12 sp and price at 22 sp in pink; an empty
        // finalPrice shows as "0.00".
        mCurrentPrice.setText(new SpanUtils()
                .append(getString(R.string.discovery_concession_deduction_current_price))
                .append(getString(R.string.money_unit_with_space))
                .setFontSize(12, true)
                .setForegroundColor(Color.rgb(245, 117, 156))
                .append(TextUtils.isEmpty(item.finalPrice) ? "0.00" : item.finalPrice)
                .setFontSize(22, true)
                .setForegroundColor(Color.rgb(245, 117, 156))
                .create());

        // Struck-through market price, then the discount and the saved amount, with only the
        // discount coloured.
        mPreferentialInfo.setText(new SpanUtils()
                .append(getString(R.string.money_format, item.marketPrice))
                .setStrikethrough()
                .append(getString(R.string.discovery_concession_deduction_preferential_title1))
                .append(getString(R.string.discount_unit_format, CommonUtils.getNumberFormat(item.discount)))
                .setForegroundColor(Color.rgb(245, 117, 156))
                .append(getString(R.string.discovery_concession_deduction_preferential_format, item.saveMoney))
                .create());

        // Runs only after a share, and only while the view is not yet visible, so its text is set
        // once and later reloads leave it unchanged.
        if (shared && mPreferentialPrice.getVisibility() != View.VISIBLE) {
            mPreferentialPrice.setVisibility(View.VISIBLE);
            mPreferentialPrice.setText(new SpanUtils()
                    .append(getString(R.string.share_success_discount))
                    .append(getString(R.string.money_unit_format_china, item.shareDiscountPrice))
                    .setFontSize(15, true)
                    .setForegroundColor(Color.rgb(245, 117, 156))
                    .create());
        }

        mReducePrice.setText(item.bestShareDiscountMoney);

        // Swaps the page to its content last, after every view has been filled.
        loadingManager.showContent();
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // Once a record has loaded, a failure only shows the toast and the current content stays
        // on screen.
        if (!loaded) {//第一次请求失败显示加载失败视图
            // A connected network yields the error view, no connection yields the retry view, and
            // both re-request the record on tap.
            if (NetworkUtil.isNetworkAvailable(mContext)) {//网络连接加载失败
                loadingManager.showError();
            } else {//网络未连接，加载异常
                loadingManager.showRetry();
            }
        }
    }

    @Override
    public void setOrderInfo(DiscoveryOrderConfirmInfoBean info) {
        // Finishing here means Back from the confirmation screen does not return to this screen.
        DiscoveryOrderConfirmActivity.start(mContext, info, recordId);
        finish();
    }

    @Override
    public void addShareSuccess() {
        // Reloads the record so setRecordInfo runs again with shared set and shows the share
        // discount price.
        mPresenter.getRecordInfo(recordId);
    }

    @Override
    public void showProgress() {
        // First load shows the full-page loading state; later requests keep the content and show a
        // dialog instead.
        if (!loaded) {
            loadingManager.showLoading();
        } else {
            showLoadingProgressDialog();
        }
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    /**
     * 倒计时
     *
     * @param seconds 倒计时秒
     */
    private void startCountdown(final long seconds) {
        // interval emits 0, 1, 2 … once a second, starting at once; take(seconds + 1) gives 600
        // ticks for 599, and map turns them into 599 down to 0. observeOn moves delivery to the
        // main thread because the observer writes to TextViews.
        addSubscribe(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return seconds - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        updateCountdown(value);
                    }

                    /**
                     * 显示剩余的分和秒
                     *
                     * @param remainingSecond 剩余秒数
                     */
                    private void updateCountdown(Long remainingSecond) {
                        // Example: 599 gives minute 9 and second 59, shown as "09" and "59"; 65
                        // gives "01" and "05".
                        int minute = (int) (remainingSecond / 60);
                        int second = (int) (remainingSecond % 60);
                        mMinute.setText(minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute));
                        mSecond.setText(second < 10 ? "0" + String.valueOf(second) : String.valueOf(second));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the tick for 0, replacing both halves with the count_zero
                        // string before the timeout dialog opens.
                        mMinute.setText(R.string.discovery_concession_deduction_count_zero);
                        mSecond.setText(R.string.discovery_concession_deduction_count_zero);
                        showTimeoutDialog();
                    }
                }));
    }

    /**
     * 显示超时弹窗
     */
    private void showTimeoutDialog() {
        // Not cancelable, so Back cannot dismiss it; its only button closes the screen.
        new MaterialDialog.Builder(mContext)
                .content(R.string.discovery_concession_deduction_timeout_content)
                .positiveText(R.string.ensure)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * 显示提示弹窗
     *
     * @param type 提示类型。{@link #REMIND_TYPE_BACK_NOT_SHARE}、{@link #REMIND_TYPE_DIRECT_ORDER}、{@link #REMIND_TYPE_BACK_SHARE}
     */
    private void showRemindDialog(final int type) {
        // Empty defaults remain if type matches none of the three cases.
        String title = "";
        String content = "";
        String positive = "";
        String negative = "";
        switch (type) {
            case REMIND_TYPE_BACK_NOT_SHARE:
                title = getString(R.string.discovery_concession_deduction_not_share_title);
                content = getString(R.string.discovery_concession_deduction_not_share_content);
                positive = getString(R.string.order_confirm_btn_confirm);
                negative = getString(R.string.order_confirm_btn_back);
                break;
            case REMIND_TYPE_BACK_SHARE:
                title = getString(R.string.discovery_concession_deduction_share_title);
                content = getString(R.string.discovery_concession_deduction_share_content);
                positive = getString(R.string.order_confirm_btn_confirm);
                negative = getString(R.string.order_confirm_btn_back);
                break;
            case REMIND_TYPE_DIRECT_ORDER:
                title = getString(R.string.discovery_concession_deduction_direct_order_title);
                content = getString(R.string.discovery_concession_deduction_direct_order_content);
                positive = getString(R.string.discovery_concession_deduction_direct_positive);
                negative = getString(R.string.discovery_concession_deduction_direct_negative);
                break;
        }
        // Not cancelable, so the user must pick one of the two buttons; the negative one is shown
        // in gray.
        new MaterialDialog.Builder(mContext)
                .title(title)
                .content(content)
                .positiveText(positive)
                .negativeText(negative)
                .negativeColorRes(R.color.color_99)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // For the direct-order type, the positive button shares instead of
                        // ordering; for the back types it runs no code, and the user stays on the
                        // screen.
                        if (type == REMIND_TYPE_DIRECT_ORDER) {
                            shareProduct();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Direct-order type: order without sharing; back types: leave the screen.
                        if (type == REMIND_TYPE_DIRECT_ORDER) {
                            mPresenter.confirmOrder(recordId, null);
                        } else {
                            finish();
                        }
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; a dialog asks first, and its text depends on
        // whether the user has shared.
        showRemindDialog(shared ? REMIND_TYPE_BACK_SHARE : REMIND_TYPE_BACK_NOT_SHARE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the share SDK can finish the share and reach
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
