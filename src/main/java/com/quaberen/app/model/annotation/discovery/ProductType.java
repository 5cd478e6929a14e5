/*
 * Product kinds as int codes: normal is zero, time limited one, user VIP two.
 */
package com.quaberen.app.model.annotation.discovery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProductType {
    int NORMAL = 0;
    int TIME_LIMIT = 1;
    int USER_VIP = 2;
}
