/*
 * Int codes one to three choosing which product detail information section is meant.
 */
package com.quaberen.app.model.annotation.discovery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProductDetailInfoType {
    int COMMON_PROBLEM = 2;
    int PROCESS_DESCRIPTION = 3;
    int PRODUCT_DETAIL = 1;

}
