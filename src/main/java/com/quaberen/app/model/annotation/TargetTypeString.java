/*
 * Limits annotated String values to six lowercase target keys that decide where tapping an item
 * leads.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        // SYS marks an item that does not navigate anywhere, and H5 marks an external web link.
        // The rest name destinations inside the app.
        TargetTypeString.SYS,
        TargetTypeString.NOTE,
        TargetTypeString.H5,
        TargetTypeString.USER,
        TargetTypeString.INTEGRAL_EXCHANGE,
        TargetTypeString.WISH
})
public @interface TargetTypeString {

    /**
     * 不需要跳转
     */
    String SYS = "sys";
    /**
     * 笔记
     */
    String NOTE = "note";
    /**
     * 外链
     */
    String H5 = "h5";

    /**
     * 跳转 用户个人页
     */
    String USER = "user";

    /**
     * 积分商城
     */
    String INTEGRAL_EXCHANGE = "integral_exchange";

    /**
     * 心愿池
     */
    String WISH = "wish";


}
