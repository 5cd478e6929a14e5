/*
 * Names the three login modes as ints 1 to 3: mobile with code, mobile with password, and
 * authorization.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

/**
 * 描述：登录类型
 */
@IntDef({LoginType.MOBILE_CODE, LoginType.MOBILE_PASSWORD, LoginType.AUTH})
public @interface LoginType {
    int MOBILE_CODE = 1;
    int MOBILE_PASSWORD = 2;
    int AUTH = 3;
}
