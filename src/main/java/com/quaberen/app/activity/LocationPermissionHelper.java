/*
 * Gates PersonalInfoActivity's pickCity() behind the fine and coarse location permissions.
 * pickCityWithCheck calls it at once when the permissions are already held. When the system says
 * an explanation is due, it hands a PickCityPermissionRequest to showRationale instead; otherwise
 * it asks the system directly. The activity must forward its permission result to
 * onRequestPermissionsResult, which routes it to pickCity, onLocationNeverAskAgain or
 * onLocationDenied. The request object given to the rationale holds the activity only weakly.
 */
package com.quaberen.app.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * PersonalInfoActivity 的定位权限调用类（PermissionsDispatcher 2.x 生成类的形式）：
 * 已授予时直接调用 pickCity()；需要说明时先交给 showRationale(request)；
 * 拒绝时调用 onLocationDenied()，选了不再询问时调用 onLocationNeverAskAgain()。
 */
final class LocationPermissionHelper {
    /**
     * Request code that ties the system's reply back to this helper; onRequestPermissionsResult
     * ignores any other code.
     */
    private static final int REQUEST_PICKCITY = 1;

    private static final String[] PERMISSION_PICKCITY = new String[]{
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private LocationPermissionHelper() {
    }

    static void pickCityWithCheck(PersonalInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKCITY)) {
            target.pickCity();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKCITY)) {
            target.showRationale(new PickCityPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PICKCITY, REQUEST_PICKCITY);
        }
    }

    static void onRequestPermissionsResult(PersonalInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PICKCITY:
                // True only when every entry in grantResults is granted, so granting just one of
                // the two location permissions still counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickCity();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKCITY)) {
                    target.onLocationNeverAskAgain();
                } else {
                    target.onLocationDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class PickCityPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a rationale left pending does not keep a finished activity alive; proceed
         * and cancel do nothing once it has been collected.
         */
        private final WeakReference<PersonalInfoActivity> weakTarget;

        private PickCityPermissionRequest(PersonalInfoActivity target) {
            this.weakTarget = new WeakReference<PersonalInfoActivity>(target);
        }

        @Override
        public void proceed() {
            PersonalInfoActivity target = weakTarget.get();
            if (target == null) return;
            // Uses the same request code as a direct request, so the answer lands in the same case
            // of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_PICKCITY, REQUEST_PICKCITY);
        }

        @Override
        public void cancel() {
            PersonalInfoActivity target = weakTarget.get();
            if (target == null) return;
            target.onLocationDenied();
        }
    }
}
