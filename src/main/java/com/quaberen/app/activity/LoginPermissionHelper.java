/*
 * Runs LoginActivity's readPhoneState() only when READ_PHONE_STATE is granted.
 * readPhoneStateWithCheck either calls it directly or requests the permission under code 0. The
 * activity must pass its result to onRequestPermissionsResult, which calls readPhoneState only on
 * a full grant.
 */
package com.quaberen.app.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * LoginActivity 的权限调用类（PermissionsDispatcher 2.x 生成类的形式）：
 * 已授予 READ_PHONE_STATE 时直接调用 readPhoneState()，否则先申请，授予后再调用。
 */
final class LoginPermissionHelper {
    private static final int REQUEST_READPHONESTATE = 0;

    private static final String[] PERMISSION_READPHONESTATE = new String[]{"android.permission.READ_PHONE_STATE"};

    private LoginPermissionHelper() {
    }

    static void readPhoneStateWithCheck(LoginActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_READPHONESTATE)) {
            target.readPhoneState();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_READPHONESTATE, REQUEST_READPHONESTATE);
        }
    }

    static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READPHONESTATE:
                // A denial is dropped silently; no callback tells the activity, and the next call
                // to readPhoneStateWithCheck simply asks again.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.readPhoneState();
                }
                break;
            default:
                break;
        }
    }
}
