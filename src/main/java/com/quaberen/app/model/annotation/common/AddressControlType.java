/*
 * Source-retained int codes for the two address actions: modify is one, delete is two.
 */
package com.quaberen.app.model.annotation.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AddressControlType {
    int DELETE = 2;
    int MODIFY = 1;
}
