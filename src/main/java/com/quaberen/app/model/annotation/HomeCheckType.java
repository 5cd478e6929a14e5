/*
 * Names the home tab keys as lowercase strings; lint limits annotated String values to these five.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        HomeCheckType.HOME,
        HomeCheckType.DISCOVER,
        HomeCheckType.VIDEO,
        HomeCheckType.NOTE,
        HomeCheckType.MINE
})
public @interface HomeCheckType {


    // Any value passed where this annotation applies must match one of these strings exactly,
    // including case.
    String HOME = "home";
    String DISCOVER = "discover";
    //短视频
    String VIDEO = "video";
    String NOTE = "note";
    String MINE = "mine";


}
