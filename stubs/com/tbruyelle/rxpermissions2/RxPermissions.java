/* Stand-in for RxPermissions 2.x (com.tbruyelle.rxpermissions2, not served by any registry): own code written from this
 * app's callers. No system dialog is shown: each permission counts as granted exactly when the context already holds it
 * (Context.checkSelfPermission), which on the Robolectric host follows the permissions the test grants. */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

public class RxPermissions {

    private final Context mContext;

    public RxPermissions(Context context) {
        mContext = context;
    }

    /**
     * Emits one Boolean: true only if every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private boolean isGranted(String permission) {
        return mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
