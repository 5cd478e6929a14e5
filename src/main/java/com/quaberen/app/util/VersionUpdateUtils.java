/*
 * Asks the server for the latest version through ApiManager and compares its build_number with the
 * local version code. When the server's number is higher, it shows a dialog that cannot be
 * cancelled, with the update message. One button opens the app store page for this package, and
 * the other only dismisses the dialog. Nothing is shown on a failed response, a non-zero code,
 * missing data or a finishing activity.
 */
package com.quaberen.app.util;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.api.JsonCallback;
import com.quaberen.app.model.home.AppVersion;
import com.quaberen.core.model.ApiResponse;
import com.quaberen.core.util.AppUtils;
import com.quaberen.core.util.DeviceUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 版本更新检查：取服务器的最新 build_number，比本机版本号新时弹出更新提示
 * （popup_window_version_update，"立即更新"打开应用市场）。
 */
public class VersionUpdateUtils {

    private Activity mActivity;

    public VersionUpdateUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 获取服务器版本信息
     */
    public void getAppVersion() {
        ApiManager.getInstance().getAppVersion(mActivity, new JsonCallback<ApiResponse<AppVersion>>() {
            @Override
            public void onSuccess(ApiResponse<AppVersion> response, Call call, Response rawResponse) {
                // Only code 0 with data present goes on to the dialog. Every other outcome is
                // dropped without a message.
                if (response != null && response.code == 0 && response.data != null) {
                    showUpdateDialog(response.data);
                }
            }
        });
    }

    private void showUpdateDialog(AppVersion appVersion) {
        // The response arrives asynchronously, so the activity may be finishing by then, and a
        // dialog shown on it could fail to attach.
        if (appVersion.update_info == null || mActivity.isFinishing()) {
            return;
        }
        AppVersion.UpdateInfoEntity updateInfo = appVersion.update_info;
        // An equal or lower build number shows nothing. For example, server 35 against local 35
        // returns here, and server 36 shows the dialog. The local version code must parse as an
        // int, or this line throws NumberFormatException.
        if (updateInfo.build_number <= Integer.parseInt(DeviceUtil.getVersionCode())) {
            return;
        }
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_version_update, null);
        TextView contentTV = (TextView) layout.findViewById(R.id.pop_content);
        contentTV.setText(updateInfo.update_msg);
        // Because the dialog is not cancelable, back and outside taps do nothing, and only the two
        // click handlers below close it.
        final AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setCancelable(false).setView(layout).create();
        layout.findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.goAppShop(mActivity, mActivity.getPackageName());
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.popup_image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (dialog.getWindow() != null) {
            // The transparent window background lets the inflated layout's own background and
            // shape show.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        dialog.show();
    }
}
