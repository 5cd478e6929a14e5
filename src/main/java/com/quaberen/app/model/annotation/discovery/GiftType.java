/*
 * Int codes for two gift kinds, both negative: user VIP is minus one, tryout center minus two.
 */
package com.quaberen.app.model.annotation.discovery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GiftType {
    int TRYOUT_CENTER = -2;
    int USER_VIP = -1;
}
