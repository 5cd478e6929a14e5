/*
 * Settings screen that lets the user toggle Wi-Fi-only image loading, see and clear the image
 * cache size, check for an app update and log out. BaseActivity drives setup through three hooks:
 * initView inflates the layout and finds the views, initData fills them from stored preferences,
 * and setListener wires the switch. The public methods that take a View act as click handlers.
 * Logout posts the stored token; when the server returns code 0, it clears the stored login
 * fields, posts a QuitLoginEvent on EventBus and closes the screen.
 */
package com.quaberen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaberen.app.R;
import com.quaberen.app.api.ApiResponse;
import com.quaberen.app.api.BeanCallBack;
import com.quaberen.app.base.BaseActivity;
import com.quaberen.app.model.event.QuitLoginEvent;
import com.quaberen.app.utils.NetworkUtil;
import com.quaberen.app.utils.SettingUtils;
import com.quaberen.app.utils.SharePrefUtil;
import com.quaberen.app.widgets.imageloader.ImageCacheUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity {

    /**
     * flag 本页不读取（个人中心传 false）
     */
    public static void start(Context context, boolean flag) {
        // Starts the screen with a plain intent that carries no extras.
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    /**
     * Visible only while the stored login_state flag is true, and hidden again after a successful
     * logout.
     */
    private Button quitLoginButton;
    /**
     * Shows the cache size text from ImageCacheUtil, or a fixed zero string after the cache is
     * cleared.
     */
    private TextView clearCacheHint;
    private SwitchCompat wifiSwitch;
    private TextView versionText;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_settings);
        showHomeAsUp();
        quitLoginButton = (Button) findViewById(R.id.quit_login_btn);
        clearCacheHint = (TextView) findViewById(R.id.clear_cache_hint);
        wifiSwitch = (SwitchCompat) findViewById(R.id.switch_compat);
        versionText = (TextView) findViewById(R.id.version_text);
    }

    @Override
    protected void initData() {
        // The switch starts from the stored Wi-Fi-only preference rather than from the layout
        // default.
        wifiSwitch.setChecked(SettingUtils.getOnlyWifiLoadImg(this));
        versionText.setText(getString(R.string.current_version_format, getVersionName()));
        // login_state defaults to false, so the logout button stays hidden when no login was ever
        // stored.
        if (SharePrefUtil.getBoolean(SettingsActivity.this, "login_state", false)) {
            quitLoginButton.setVisibility(View.VISIBLE);
        } else {
            quitLoginButton.setVisibility(View.GONE);
        }
        clearCacheHint.setText(ImageCacheUtil.getInstance().getCacheSize());
    }

    @Override
    protected void setListener() {
        wifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once, with no confirmation step.
                SettingUtils.setOnlyWifiLoadImg(SettingsActivity.this, isChecked);
            }
        });
    }

    public void feedback(View view) {
        openActivity(FeedbackActivity.class);
    }

    public void aboutUs(View view) {
        openActivity(AboutUsActivity.class);
    }

    public void checkVersion(View view) {
        // Registers an update listener whose callbacks run when the check completes; onDestroy
        // unregisters it.
        PgyUpdateManager.register(this, new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(final String result) {
                // Turns the update payload string into an AppBean; its release note fills the
                // dialog and its download URL is used when the user confirms.
                final AppBean appBean = getAppBeanFromString(result);
                new MaterialDialog.Builder(SettingsActivity.this)
                        .title(R.string.new_version_title)
                        .content(appBean.getReleaseNote())
                        .positiveText(R.string.download)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Passes the new build's download URL to the update manager's
                                // download task.
                                startDownloadTask(SettingsActivity.this, appBean.getDownloadURL());
                            }
                        }).build().show();
            }

            @Override
            public void onNoUpdateAvailable() {
                showToast(R.string.latest_version);
            }
        });
    }

    public void quitLogin(View view) {
        showQuitLoginDialog();
    }

    private void showQuitLoginDialog() {
        // The dialog is kept in the inherited mDialog field; the logout request starts only from
        // the positive button, and cancel just closes the dialog.
        mDialog = new MaterialDialog.Builder(this)
                .title(R.string.quit_dialog_title)
                .content(R.string.quit_dialog_content)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        quitLogin();
                    }
                }).build();
        mDialog.show();
    }

    public void clearCache(View view) {
        mDialog = new MaterialDialog.Builder(this)
                .title(R.string.quit_dialog_title)
                .content(R.string.clear_cache_dialog_content)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // After clearing, the hint is set to a fixed zero string instead of being
                        // measured again.
                        ImageCacheUtil.getInstance().clearImageAllCache();
                        clearCacheHint.setText(R.string.clear_cache_zero);
                    }
                }).build();
        mDialog.show();
    }

    private void quitLogin() {
        HttpParams params = new HttpParams();
        // The token is null when none was stored, and it is sent as read.
        String userToken = SharePrefUtil.getString(SettingsActivity.this, "user_token", null);
        params.put("token", userToken);
        // The request is tagged with this activity so OkGo can find it by tag; onBefore shows the
        // progress dialog and onAfter dismisses it on both success and error.
        OkGo.post("https://api.appservice.example/index.php/v2.1.0/user/logout").params(params).tag(this).execute(new BeanCallBack<ApiResponse>() {
            @Override
            public void onBefore(BaseRequest request) {
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(@Nullable ApiResponse apiResponse, @Nullable Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse apiResponse, Call call, Response response) {
                // There are three outcomes: a null body shows a generic error, code 0 completes
                // the logout, and any other code shows the server's message.
                if (apiResponse != null) {
                    if (apiResponse.getCode() == 0) {
                        // Resets login_state and nulls five stored profile strings, the token
                        // among them, so the next screen sees a logged-out state.
                        SharePrefUtil.saveBoolean(SettingsActivity.this, "login_state", false);
                        SharePrefUtil.saveString(SettingsActivity.this, "full_name", null);
                        SharePrefUtil.saveString(SettingsActivity.this, "signature", null);
                        SharePrefUtil.saveString(SettingsActivity.this, "user_token", null);
                        SharePrefUtil.saveString(SettingsActivity.this, "avatar_full_path", null);
                        SharePrefUtil.saveString(SettingsActivity.this, "user_nickname", null);
                        // Broadcasts the logout so subscribers elsewhere can update; this screen
                        // then hides its button and finishes.
                        EventBus.getDefault().post(new QuitLoginEvent());
                        quitLoginButton.setVisibility(View.GONE);
                        showToast(R.string.quit_success);
                        finish();
                    } else {
                        showToast(apiResponse.getMsg());
                    }
                } else {
                    showToast(R.string.quit_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Picks the message from the current connectivity. For example, a failed call with
                // the device offline shows the network message, while a failure with the network
                // up shows the service message.
                if (NetworkUtil.isNetworkAvailable(SettingsActivity.this)) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the update listener; this runs even if checkVersion was never tapped.
        PgyUpdateManager.unregister();
    }
}
