/*
 * Location states as int codes; failure is negative, while success and positioning are positive.
 */
package com.quaberen.app.model.annotation.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LocationState {

    int FAILING = -1;
    int POSITIONING = 2;
    int SUCCESS = 1;
}
