/*
 * Runs MainActivity's needPhoneAndStorage() only while both phone-state and external-storage write
 * permissions are held. needPhoneAndStorageWithPermissionCheck calls it directly or requests both
 * under code 0. The activity must route its result to onRequestPermissionsResult, which makes the
 * call only when every requested permission was granted.
 */
package com.quaberen.app.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * PermissionsDispatcher (3.x) 为 MainActivity 的 @NeedsPermission 方法生成的调用类：
 * 权限都已授予时直接调用 needPhoneAndStorage()，否则先申请，授予后再调用。
 */
final class MainActivityPermissionsDispatcher {
    private static final int REQUEST_NEEDPHONEANDSTORAGE = 0;

    /**
     * Both must be granted for needPhoneAndStorage to run; if only one is held, the check fails
     * and the next call requests both again.
     */
    private static final String[] PERMISSION_NEEDPHONEANDSTORAGE = new String[]{
            "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private MainActivityPermissionsDispatcher() {
    }

    static void needPhoneAndStorageWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPHONEANDSTORAGE)) {
            target.needPhoneAndStorage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPHONEANDSTORAGE, REQUEST_NEEDPHONEANDSTORAGE);
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPHONEANDSTORAGE:
                // Any denied entry in grantResults skips the call, and nothing is reported back to
                // the activity.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPhoneAndStorage();
                }
                break;
            default:
                break;
        }
    }
}
