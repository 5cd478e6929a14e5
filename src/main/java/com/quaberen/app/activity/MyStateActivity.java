/*
 * First-run and settings screen for choosing the user's state. Each of three choices opens its own
 * follow-up screen, passing on guideType so that screen knows which flow it is in. Skipping ("look
 * around") and logging in also end this screen. Whether the bottom bar and login link show depends
 * on guideType and the stored login flag. The screen registers with EventBus in initData and
 * unregisters in onDestroy, so a KillMyStateEvent can close it from elsewhere.
 */
package com.quaberen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.constant.Constants;
import com.quaberen.app.model.event.KillMyStateEvent;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.app.utils.SharePrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyStateActivity extends BaseActivity {

    /**
     * 从个人中心修改状态（与 PersonalActivity、PersonalInfoActivity 的入口一样，key_guide_type 为 4098）
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyStateActivity.class);
        intent.putExtra("key_guide_type", Constants.GUIDE_TYPE_CHANGE);
        context.startActivity(intent);
    }

    private LinearLayout bottomLayout;
    private RelativeLayout pregnantLayout;
    private RelativeLayout pregnancyLayout;
    private RelativeLayout momLayout;
    private TextView loginView;
    /**
     * Stays 0 unless the launching intent carries key_guide_type; only the two guide constants
     * change what initData shows.
     */
    private int guideType = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_state);
        showHomeAsUp();
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        loginView = (TextView) findViewById(R.id.login);
        pregnantLayout = (RelativeLayout) findViewById(R.id.pregnant_layout);
        pregnancyLayout = (RelativeLayout) findViewById(R.id.pregnancy_layout);
        momLayout = (RelativeLayout) findViewById(R.id.mom_layout);
    }

    @Override
    protected void initData() {
        // Must stay paired with the unregister in onDestroy; registering again without it would
        // make EventBus reject the subscriber.
        EventBus.getDefault().register(this);
        guideType = getIntentInt("key_guide_type");
        // First-run flow: the bottom bar with the skip option always shows, and the login link is
        // added only when the user is logged out.
        if (guideType == Constants.GUIDE_TYPE_INIT) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (!SharePrefUtil.getBoolean(this, "login_state", false)) {
                loginView.setVisibility(View.VISIBLE);
            }
        } else if (guideType == Constants.GUIDE_TYPE_CHANGE) {
            // Change flow: the bottom bar and login link appear only for a logged-out user;
            // logged-in users see just the three state choices.
            if (!SharePrefUtil.getBoolean(this, "login_state", false)) {
                bottomLayout.setVisibility(View.VISIBLE);
                loginView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setListener() {

    }

    /**
     * The signature (public, one View argument) fits an android:onClick binding from the layout;
     * the same holds for the handlers below.
     */
    public void pregnant(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_guide_type", guideType);
        openActivity(OvulationActivity.class, bundle);
    }

    public void pregnancy(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_guide_type", guideType);
        openActivity(DueDateActivity.class, bundle);
    }

    public void mom(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_guide_type", guideType);
        openActivity(BabyBirthdayActivity.class, bundle);
    }

    public void lookAround(View v) {
        //修改用户选择状态
        SharePrefUtil.saveBoolean(this, "key_is_user_choice_state", true);
        // Saves state 0 alongside the "choice made" flag, so skipping still counts as a choice and
        // this screen is not the first-run entry again.
        SharePrefUtil.saveInt(this, "key_user_state", 0);
        openActivity(MainActivity.class);
        finish();
    }

    public void login(View v) {
        // Request code 4112 is the only code handled in onActivityResult.
        startActivityForResult(LoginActivity.class, 4112);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 4112:
                    SharePrefUtil.saveBoolean(this, "key_is_user_choice_state", true);
                    // Only the first-run flow needs MainActivity started; in the change flow
                    // finishing returns to whatever screen launched this one.
                    if (guideType == Constants.GUIDE_TYPE_INIT){
                        openActivity(MainActivity.class);
                    }
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //Eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEvent(KillMyStateEvent event) {
        finish();
    }
}
