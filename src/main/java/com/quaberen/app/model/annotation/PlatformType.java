/*
 * Names the third-party account platforms as ints, with 0 meaning none.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        PlatformType.NONE,
        PlatformType.SINA,
        PlatformType.WEIXIN,
        PlatformType.QQ

})
public @interface PlatformType {


    // NONE is 0, so an int field left at its default value reads as no linked platform.
    int NONE = 0;
    /**
     * 微博
     */
    int SINA = 1;
    /**
     * 微信
     */
    int WEIXIN = 2;
    /**
     * QQ
     */
    int QQ = 3;
}
