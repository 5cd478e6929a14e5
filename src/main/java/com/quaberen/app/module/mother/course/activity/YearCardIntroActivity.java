/*
 * Shows the year card intro screen: a web view set up by the base class, an intro text taken from
 * the launching intent, and a buy button that opens the pay-order screen. Each time the screen
 * resumes, the injected presenter asks for the card's validity. The answer comes back through
 * setValidityTime, which hands it to YearCardIndexActivity.showValidity, so this screen and the
 * index screen show the expiry the same way. Progress for that request uses the base class's
 * loading dialog, and errors show as a toast.
 */
package com.quaberen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.RelativeLayout;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseMvpWebActivity;
import com.quaberen.app.module.mother.course.contract.YearCardIntroContract;
import com.quaberen.app.module.mother.course.presenter.YearCardIntroPresenter;

/**
 * 童心卡介绍页（网页）。
 */
public class YearCardIntroActivity extends BaseMvpWebActivity<YearCardIntroPresenter> implements YearCardIntroContract.View {

    /**
     * initData reads "intro" back under the same key; if no intro is passed, getStringExtra gives
     * null and the text view shows nothing.
     */
    public static void start(Context context, String url, String intro) {
        Intent intent = new Intent(context, YearCardIntroActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("intro", intro);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        // Fills mPresenter, which onResume and the view callbacks rely on.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_card_intro;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_year_card_intro);
        // The layout's container view must be a RelativeLayout, or this cast throws
        // ClassCastException.
        mContainer = (RelativeLayout) findViewById(R.id.container);
        initWebView();
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YearCardPayOrderActivity.start(mContext);
            }
        });
    }

    /** The intro text that the course index's title row hands on; the page at url (if any) shows in the web view. */
    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.intro_text)).setText(getIntent().getStringExtra("intro"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asking on every resume, not once in initData, means that coming back from the pay screen
        // shows the validity as it is after a purchase.
        mPresenter.getCardValidity();
    }

    /** expireTime in seconds; 0 for no card in force, which offers the card instead. */
    @Override
    public void setValidityTime(long expireTime) {
        YearCardIndexActivity.showValidity(this, expireTime);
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
    public void showError(int code, String msg) {
        // Only msg is shown; code is ignored.
        showToast(msg);
    }
}
