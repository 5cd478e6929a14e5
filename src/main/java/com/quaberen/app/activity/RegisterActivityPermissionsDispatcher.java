/*
 * Runs RegisterActivity's requestReadPhoneState() only when READ_PHONE_STATE is granted.
 * requestReadPhoneStateWithCheck calls it directly or requests the permission under code 0. The
 * activity must forward its result to onRequestPermissionsResult, which calls
 * requestReadPhoneState only on a full grant.
 */
package com.quaberen.app.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * PermissionsDispatcher (2.x) 为 RegisterActivity 的 @NeedsPermission 方法生成的调用类：
 * 已授予 READ_PHONE_STATE 时直接调用 requestReadPhoneState()，否则先申请，授予后再调用。
 */
final class RegisterActivityPermissionsDispatcher {
    /**
     * Only this code is handled in onRequestPermissionsResult; any other code falls through to
     * default and is ignored.
     */
    private static final int REQUEST_REQUESTREADPHONESTATE = 0;

    private static final String[] PERMISSION_REQUESTREADPHONESTATE = new String[]{
            "android.permission.READ_PHONE_STATE"};

    private RegisterActivityPermissionsDispatcher() {
    }

    static void requestReadPhoneStateWithCheck(RegisterActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTREADPHONESTATE)) {
            target.requestReadPhoneState();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTREADPHONESTATE, REQUEST_REQUESTREADPHONESTATE);
        }
    }

    static void onRequestPermissionsResult(RegisterActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTREADPHONESTATE:
                // A denial is dropped without any callback, so the activity is not told and the
                // next check asks again.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestReadPhoneState();
                }
                break;
            default:
                break;
        }
    }
}
