/*
 * Names the int view types for rows in the story section of the home screen: a title row, five
 * content kinds numbered 1 to 5, and a separate CHANGE row.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        HomeStoryItemType.TITLE,
        HomeStoryItemType.HOT,
        HomeStoryItemType.ALBUM,
        HomeStoryItemType.BEDTIME_STORY,
        HomeStoryItemType.COLUMN,
        HomeStoryItemType.PICTURE_BOOK,
        HomeStoryItemType.CHANGE

})
public @interface HomeStoryItemType {

    int TITLE = 0;
    int HOT = 1;
    int ALBUM = 2;
    int BEDTIME_STORY = 3;
    int COLUMN = 4;
    int PICTURE_BOOK = 5;
    // CHANGE sits at 99, apart from the 0 to 5 range, so content kinds can be added without taking
    // its number.
    int CHANGE = 99;

}
