/*
 * Names the three int codes for actions on a tryout: changing its state or refreshing its detail
 * or report list.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
    TryoutActionType.CHANGE_STATE,
    TryoutActionType.REFRESH_DETAIL,
        TryoutActionType.REFRESH_REPORT_LIST
})
public @interface TryoutActionType {


    // The codes run 1 to 3. None of them is 0, so an unset int field never matches an action.
    int CHANGE_STATE = 1;

    int REFRESH_DETAIL = 2;

    int REFRESH_REPORT_LIST = 3;

}
