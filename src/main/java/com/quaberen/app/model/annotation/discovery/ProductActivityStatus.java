/*
 * Int codes zero to eight for a product's activity or purchase status, such as can buy, snapped up
 * or finished.
 */
package com.quaberen.app.model.annotation.discovery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProductActivityStatus {
    int BUY_SOON = 3;
    int CAN_BUY = 2;
    int FINISHED = 8;
    int GONE_OFF_SHELVES = 6;
    int HAVE_BEEN_SNAPPED_UP = 4;
    int PREFERENCE = 0;
    int REPEAT_ORDER = 7;
    int RUSH_ALL = 5;
    int USER_VIP = 1;
}
