/*
 * Shows a screen with two buttons and wires their clicks. One opens UserOrderActivity and closes
 * this screen. The other opens MainActivity with the value 3 and leaves this screen open.
 * initViews and initData do nothing, so the screen holds no state of its own.
 */
package com.quaberen.app.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.quaberen.app.R;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.module.user.activity.UserOrderActivity;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DiscoveryOrderPaySuccessActivity extends BaseToolbarActivity {

  @BindView(R.id.order_btn) TextView mOrderBtn;
  @BindView(R.id.discovery_btn) TextView mDiscoveryBtn;

  /**
   * The intent carries no extras, so this screen is opened with no order data.
   */
  public static void start(Context context){
    context.startActivity(new Intent(context, DiscoveryOrderPaySuccessActivity.class));
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_discovery_order_pay_success;
  }

  @Override protected void initViews(Bundle savedInstanceState) {

  }

  @Override protected void initData() {

  }

  @Override protected void initListeners() {
    // throttleFirst lets the first click through and drops further clicks for 1000 ms, so a quick
    // double tap opens the order list only once.
    addSubscribe(RxView.clicks(mOrderBtn).throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe(new Consumer<Object>() {
          @Override public void accept(Object o) {
            UserOrderActivity.start(mContext);
            // Finishing removes this screen, so going back from the order list does not return
            // here.
            finish();
          }
        }));

    addSubscribe(RxView.clicks(mDiscoveryBtn).throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe(new Consumer<Object>() {
          @Override public void accept(Object o) {
            // Unlike the order button, this handler does not call finish.
            MainActivity.start(mContext, 3);
          }
        }));
  }
}
