/*
 * Shows a coupon page in a web view, with a native button that claims the coupon named by the
 * couponId parameter of the page URL. mUrl, mWebView and mContainer are base-class fields. Button
 * taps, throttled to one per 500 ms, log an event and then either ask the presenter to claim the
 * coupon or send a logged-out user to login. A JavaScript alert from the page whose message parses
 * as a course opens that course's detail screen. A successful claim shows a dialog offering to
 * open the user's coupon list.
 */
package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.base.BaseMvpWebActivity;
import com.quaberen.app.model.bean.mother.MotherCourseItemBean;
import com.quaberen.app.module.mother.course.contract.MotherCourseCouponContract;
import com.quaberen.app.module.mother.course.presenter.MotherCourseCouponPresenter;
import com.quaberen.app.activity.LoginActivity;
import com.quaberen.app.module.user.activity.UserCouponListActivity;
import com.quaberen.app.util.WebViewUtil;
import com.quaberen.app.view.ProgressWebView;
import com.quaberen.core.util.GsonConvertUtil;
import com.quaberen.core.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class MotherCourseCouponActivity extends BaseMvpWebActivity<MotherCourseCouponPresenter> implements MotherCourseCouponContract.View {

    @BindView(R.id.get_coupon)
    TextView mGetCouponBtn;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, MotherCourseCouponActivity.class);
        // Stored under the key "url". The activity itself reads nothing from the intent here.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_coupon;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // mContainer is a base-class field, set from this layout before initWebView is called.
        mContainer = (RelativeLayout) findViewById(R.id.container);
        initWebView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Only the first tap in each 500 ms window gets through. For example, taps at 0, 200 and
        // 600 ms are handled at 0 and 600.
        addSubscribe(RxView.clicks(mGetCouponBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                ApiManager.getInstance().dmpEvent(mContext, "to_h5_receive");
                if (isLogin()) {
                    //领取优惠劵
                    String couponId = WebViewUtil.getValueByName(mUrl,"couponId");
                    // When the URL has no couponId, the tap only logs the event.
                    if (!TextUtils.isEmpty(couponId)) {
                        mPresenter.getCoupon(couponId);
                    }
                } else {
                    // A logged-out user is sent to login, and no claim is made, so the user has to
                    // tap again afterwards.
                    LoginActivity.start(mContext);
                }
            }
        }));
        mWebView.setWebChromeListener(new ProgressWebView.WebChrome() {
            @Override
            public boolean onJsAlert(WebView webView, String s, String message, JsResult jsResult) {
                // An empty alert message just dismisses the alert.
                if (TextUtils.isEmpty(message)) {
                    jsResult.cancel();
                } else {
                    try {
                        // A message that is not valid JSON throws, the exception is only printed,
                        // and the alert is still cancelled below.
                        MotherCourseItemBean bean = GsonConvertUtil.fromJson(message, MotherCourseItemBean.class);
                        if (bean == null) {
                            jsResult.cancel();
                            return true;
                        }
                        ApiManager.getInstance().dmpEvent(mContext, "to_h5_course");
                        MotherCourseDetailActivity.start(mContext, bean.id, 0);
                    } catch (JsonIOException e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    jsResult.cancel();
                }
                // Returning true marks the alert as handled, so the web view shows no dialog of
                // its own. Each path cancels jsResult first so the page script can go on.
                return true;
            }
        });
    }

    @Override
    public void getCouponSuccess() {
        showGetCouponDialog();
    }

    private void showGetCouponDialog() {
        // The positive button opens the coupon list and closes this page. The negative button only
        // dismisses the dialog.
        new MaterialDialog.Builder(mContext)
                .content(R.string.mother_course_get_coupon_content)
                .positiveText(R.string.mother_course_get_coupon_see)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        UserCouponListActivity.start(mContext);
                        finish();
                    }
                }).show();
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Errors are shown only as a toast. The button stays active for another try.
        ToastUtils.showToast(msg);
    }

    @Override
    public void showProgress() {
        // Uses a blocking loading dialog, because this page has no swipe-refresh view.
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }
}
