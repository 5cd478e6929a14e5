/*
 * Names the three video categories as ints from 1 to 3: self-made, nursery rhymes and stories.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({VideoType.SELF_MADE, VideoType.NURSERY_RHYMES, VideoType.STORY})
public @interface VideoType {


    /**
     * 自制
     */
    int SELF_MADE = 1;
    /**
     * 儿歌
     */
    int NURSERY_RHYMES = 2;
    /**
     * 故事
     */
    int STORY = 3;


}
