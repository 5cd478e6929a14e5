/*
 * Shows the year-card order screen. On start it asks the presenter for the order and puts the
 * price on screen. It offers two actions: WeChat pay and activation code. A WeChat tap creates the
 * IWXAPI client if it does not exist yet and asks the presenter for pay info with argument 1. The
 * presenter's answer arrives in setPayInfo, which builds a PayReq from the bean and sends it
 * through that same client. Payment results arrive in onPayEvent; on success it posts a
 * PaySuccessEvent, opens the success screen and finishes this one.
 */
package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpActivity;
import com.quaberen.app.model.bean.mother.OrderPayBean;
import com.quaberen.app.model.bean.mother.WeChatPayInfoBean;
import com.quaberen.app.model.bean.mother.YearCardOrderBean;
import com.quaberen.app.model.event.PaySuccessEvent;
import com.quaberen.app.module.mother.course.contract.YearCardPayOrderContract;
import com.quaberen.app.module.mother.course.presenter.YearCardPayOrderPresenter;
import com.quaberen.app.module.rx.RxBus;
import com.quaberen.core.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class YearCardPayOrderActivity extends BaseMvpActivity<YearCardPayOrderPresenter> implements YearCardPayOrderContract.View {

    /**
     * These views are assigned by YearCardPayOrderActivity_ViewBinding, and its unbind sets them
     * back to null.
     */
    @BindView(R.id.card_price)
    TextView mCardPrice;
    @BindView(R.id.pay_wechat)
    TextView mPayWechat;

    @BindView(R.id.pay_activation_code)
    TextView mPayActivationCode;

    /**
     * Created on the first WeChat tap and reused after that. setPayInfo passes it to sendPayReq,
     * so it stays null until that tap has happened.
     */
    private IWXAPI wxApi;

    /**
     * Opens this screen with no extras; everything it shows is fetched later by initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, YearCardPayOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_card_pay_order;
    }

    @Override
    protected void initViews(Bundle bundle) {

    }

    @Override
    protected void initData() {
        // The presenter answers through the view methods of YearCardPayOrderContract, such as
        // setOrderInfo.
        mPresenter.getOrderInfo();
    }

    @Override
    protected void initListeners() {
        // throttleFirst keeps only the first click in each 1000 ms window, so a double tap sends
        // one analytics event and one pay-info request.
        addSubscribe(RxView.clicks(mPayWechat)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        ApiManager.getInstance().dmpEvent(mContext, "click_card_weixin_buy");
                        // Built before the request is made, so the client is already set when the
                        // pay info reaches setPayInfo.
                        if (wxApi == null) {
                            wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                        }
                        mPresenter.getPayInfo(1);
                    }
                }));
        addSubscribe(RxView.clicks(mPayActivationCode)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        ApiManager.getInstance().dmpEvent(mContext, "click_card_code_buy");
                        // Code redemption happens on another screen; this one only logs the tap
                        // and opens it.
                        YearCardCodeActivity.start(mContext);
                    }
                }));
    }

    @Override
    protected void initInject() {
        // Dagger fills mPresenter through YearCardPayOrderActivity_MembersInjector; initData
        // dereferences mPresenter, so this injection must already have run by then.
        getActivityComponent().inject(this);
    }

    @Override
    public void setPayInfo(OrderPayBean orderPayBean) {
        sendPayReq(wxApi, orderPayBean);
    }

    /** Hands the server's prepay request to WeChat (the course pay orders send theirs the same way). */
    static void sendPayReq(IWXAPI wxApi, OrderPayBean orderPayBean) {
        // A bean without weiXinPay is ignored: nothing is sent and no message is shown.
        if (orderPayBean.weiXinPay != null) {
            WeChatPayInfoBean wxPayBean = orderPayBean.weiXinPay;
            // Every PayReq field is copied unchanged from the server bean; none of them is
            // computed on the device.
            PayReq payReq = new PayReq();
            payReq.appId = wxPayBean.appid;
            payReq.partnerId = wxPayBean.partnerid;
            payReq.prepayId = wxPayBean.prepayid;
            payReq.packageValue = wxPayBean.payPackage;
            payReq.nonceStr = wxPayBean.noncestr;
            payReq.timeStamp = wxPayBean.timestamp;
            payReq.sign = wxPayBean.sign;
            // No outcome is returned here; this screen reacts to payment results in onPayEvent.
            wxApi.sendReq(payReq);
        }
    }

    @Override
    public void setOrderInfo(YearCardOrderBean bean) {
        // Both the bean and its courArea may be null. An empty price leaves the layout's own text
        // in place.
        if (bean != null && bean.courArea != null) {
            if (!TextUtils.isEmpty(bean.courArea.price)) {
                mCardPrice.setText(getString(R.string.money_format, bean.courArea.price));
            }
        }
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    @Override
    public void onPayEvent(int code, int mode) {
        // Only codes -1, -2 and 1 are handled, and any other code does nothing. Codes -1 and -2
        // show a fixed toast and keep the screen open.
        if (code == -1) {
            ToastUtils.showToast("支付失败");
        } else if (code == -2) {
            ToastUtils.showToast("用户取消");
        } else if (code == 1) {
            // A mode of 0 is rewritten to 2, so the toast choice and the success screen both see
            // 2; only mode 3 gets the conversion-success text. Example: code 1 with mode 0 shows
            // the pay-success toast and calls start(mContext, 2).
            if (mode == 0) {
                mode = 2;
            }
            if (mode == 3) {
                ToastUtils.showToast(getString(R.string.mother_course_conversion_success));
            } else {
                ToastUtils.showToast(getString(R.string.mother_course_pay_success));
            }
            // The event is posted before this activity finishes, and the success screen is started
            // with the adjusted mode.
            RxBus.getDefault().post(new PaySuccessEvent(2, null));
            MotherCoursePaySuccessActivity.start(mContext, mode);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and cancels the requests that ApiManager tracks under this
        // context.
        ApiManager.getInstance().cancelTag(mContext);
    }

}
