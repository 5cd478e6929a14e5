/*
 * Limits annotated String values to four lowercase action keywords; source retention means only
 * lint checks it, and nothing of the annotation remains at runtime.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        ActionTypeString.FOLLOW,
        ActionTypeString.SUPPORT,
        ActionTypeString.COMMENT,
        ActionTypeString.REPLY,

})
public @interface ActionTypeString {

    String FOLLOW = "follow";
    String SUPPORT = "support";
    String COMMENT = "comment";
    String REPLY = "reply";


}
