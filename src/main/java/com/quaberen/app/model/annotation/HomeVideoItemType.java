/*
 * Names the int view types for rows in the video section of the home screen.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        // TITLE, ALBUM and COLUMN use the same numbers (0, 2 and 4) as in HomeStoryItemType, while
        // VIDEO_HOT takes 5.
        HomeVideoItemType.TITLE,
        HomeVideoItemType.ALBUM,
        HomeVideoItemType.COLUMN,
        HomeVideoItemType.VIDEO_HOT,

})
public @interface HomeVideoItemType {

    int TITLE = 0;
    int ALBUM = 2;
    int COLUMN = 4;
    int VIDEO_HOT = 5;


}
