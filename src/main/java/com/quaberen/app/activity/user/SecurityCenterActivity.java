/*
 * Shows the account security menu and runs the password-change and mobile bind/change flows as a
 * chain of step fragments in one container. When a step is done it posts a RegisterEvent on the
 * EventBus; onStepEvent maps the event's code to the next step and its arguments, or finishes the
 * screen. The saved "user_mobile" preference decides whether the mobile flow binds a new number or
 * changes the current one, and it is rewritten when either flow ends in success. The subscription
 * lasts from initData to onDestroy.
 */
package com.quaberen.app.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiConstants;
import com.quaberen.app.application.BaseToolbarActivity;
import com.quaberen.app.fragment.user.ChangePasswordNewFragment;
import com.quaberen.app.fragment.user.ChangePasswordOldFragment;
import com.quaberen.app.fragment.user.UserMobileCodeFragment;
import com.quaberen.app.fragment.user.UserMobileFragment;
import com.quaberen.app.fragment.user.VerificationCodeInitFragment;
import com.quaberen.app.fragment.user.VerificationCodeOldFragment;
import com.quaberen.app.fragment.user.VerificationInfoInitFragment;
import com.quaberen.app.fragment.user.VerificationMobileInitFragment;
import com.quaberen.app.fragment.user.VerificationMobileOldFragment;
import com.quaberen.app.model.event.EventCode;
import com.quaberen.app.model.event.RegisterEvent;
import com.quaberen.core.util.SpUtil;
import com.quaberen.core.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号与安全：修改密码，绑定或更换手机号。各步是 fragment/user 的步骤页，每步成功时以 RegisterEvent 报告，
 * 这里换上下一步。bind_mobile 为 true 且还没有手机号时直接进入绑定。
 */
public class SecurityCenterActivity extends BaseToolbarActivity {

    public static void start(Context context, boolean bindMobile) {
        Intent intent = new Intent(context, SecurityCenterActivity.class);
        intent.putExtra("bind_mobile", bindMobile);
        context.startActivity(intent);
    }

    /**
     * Shows the saved number, or a placeholder text when there is none.
     */
    private TextView mobileText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_center;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_security_center);
        mobileText = (TextView) findViewById(R.id.security_mobile_text);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.security_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password flow starts with the old-password step; the CHANGE_PASSWORD_OLD
                // code then brings the new-password step.
                showStep(new ChangePasswordOldFragment(), new Bundle());
            }
        });
        findViewById(R.id.security_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMobileStep();
            }
        });
    }

    @Override
    protected void initData() {
        // Registered before any step can start, since the auto-start below may open one straight
        // away.
        EventBus.getDefault().register(this);
        String mobile = SpUtil.getInstance().getString("user_mobile", null);
        mobileText.setText(TextUtils.isEmpty(mobile) ? getString(R.string.security_mobile_none) : mobile);
        // Example: start(context, true) with no saved number opens the bind step at once; if a
        // number is already saved, only the menu shows.
        if (getIntent().getBooleanExtra("bind_mobile", false) && TextUtils.isEmpty(mobile)) {
            startMobileStep();
        }
    }

    /** Binding when there is no number yet; else changing it, which first checks the current number. */
    private void startMobileStep() {
        // Read again at each use because a finished flow writes a new value.
        String mobile = SpUtil.getInstance().getString("user_mobile", null);
        if (TextUtils.isEmpty(mobile)) {
            showStep(new VerificationMobileInitFragment(), mobileArgs(EventCode.VERIFICATION_INIT_MOBILE));
        } else {
            Bundle args = new Bundle();
            // The change flow begins from the current number, passed under "mobile".
            args.putString("mobile", mobile);
            showStep(new VerificationMobileOldFragment(), args);
        }
    }

    /**
     * Every mobile-entry and code step gets these arguments: the SMS key URL, the code request
     * URL, and the event code the step reports with.
     */
    private static Bundle mobileArgs(int eventCode) {
        Bundle args = new Bundle();
        args.putString(UserMobileFragment.KEY_URL, ApiConstants.SMS_KEY_VERIFICATION);
        args.putString(UserMobileFragment.CODE_URL, ApiConstants.MOBILE_GET_CODE_INIT);
        args.putInt(UserMobileFragment.EVENT_CODE, eventCode);
        return args;
    }

    /**
     * Adds the code-check URL and carries forward the mobile, key and SMS code from the previous
     * step's event. Steps that need no check URL or event code receive null and 0.
     */
    private static Bundle codeArgs(RegisterEvent event, String checkUrl, int eventCode) {
        Bundle args = mobileArgs(eventCode);
        args.putString(UserMobileCodeFragment.CODE_CHECK_URL, checkUrl);
        args.putString("mobile", event.mobile);
        args.putString("key", event.key);
        args.putString("smsCode", event.smsCode);
        return args;
    }

    private void showStep(Fragment step, Bundle args) {
        step.setArguments(args);
        // The menu is hidden while a step is shown; replace keeps only one step in the container
        // at a time.
        findViewById(R.id.security_menu).setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.security_container, step).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepEvent(RegisterEvent event) {
        // Bind flow: INIT_MOBILE leads to the code step, INIT_CODE to the info step, and
        // INIT_SUCCESS saves the number. Change flow: CHANGE_OLD_MOBILE leads to the old-code
        // step, CHANGE_OLD_CODE to new-number entry, CHANGE_NEW_MOBILE to the code step, and
        // CHANGE_NEW_CODE saves the number.
        switch (event.getCode()) {
            case EventCode.CHANGE_PASSWORD_OLD:
                showStep(new ChangePasswordNewFragment(), new Bundle());
                break;
            case EventCode.CHANGE_PASSWORD_SUCCESS:
                ToastUtils.showToast(getString(R.string.find_password_success_hint));
                finish();
                break;
            case EventCode.VERIFICATION_INIT_MOBILE:
                showStep(new VerificationCodeInitFragment(), codeArgs(event, ApiConstants.MOBILE_CHECK_CODE_INIT, EventCode.VERIFICATION_INIT_CODE));
                break;
            case EventCode.VERIFICATION_INIT_CODE:
                showStep(new VerificationInfoInitFragment(), codeArgs(event, null, 0));
                break;
            case EventCode.VERIFICATION_CHANGE_OLD_MOBILE:
                showStep(new VerificationCodeOldFragment(), codeArgs(event, null, 0));
                break;
            case EventCode.VERIFICATION_CHANGE_OLD_CODE:
                // The change flow reuses the binding entry step for the new number, with its own
                // hint and event code.
                Bundle args = mobileArgs(EventCode.VERIFICATION_CHANGE_NEW_MOBILE);
                args.putString(UserMobileFragment.HINT_TEXT, getString(R.string.security_mobile_new_hint));
                showStep(new VerificationMobileInitFragment(), args);
                break;
            case EventCode.VERIFICATION_CHANGE_NEW_MOBILE:
                showStep(new VerificationCodeInitFragment(), codeArgs(event, ApiConstants.MOBILE_CHECK_CODE_CHANGE, EventCode.VERIFICATION_CHANGE_NEW_CODE));
                break;
            case EventCode.VERIFICATION_INIT_SUCCESS:
            case EventCode.VERIFICATION_CHANGE_NEW_CODE:
                // The number comes from the event and is saved so the menu and later flows see it.
                SpUtil.getInstance().putString("user_mobile", event.mobile);
                ToastUtils.showToast(getString(R.string.security_mobile_success));
                finish();
                break;
            default:
                // Codes that belong to neither flow are ignored.
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so no step event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
