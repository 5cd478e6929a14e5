/*
 * Names the status of a tryout item. Codes 0 to 2 give the broad phase, and codes 3 to 6 split the
 * not-started and in-progress phases further.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
    TryoutItemStatus.NOT_STARTED,
    TryoutItemStatus.IN_PROGRESS,
    TryoutItemStatus.FINISHED,
    TryoutItemStatus.NOT_STARTED_NOT_REMIND,
    TryoutItemStatus.NOT_STARTED_REMINDED,
        TryoutItemStatus.IN_PROGRESS_APPLY,
        TryoutItemStatus.IN_PROGRESS_NOT_APPLY,
})
public @interface TryoutItemStatus {

    // Codes 3 and 4 refine NOT_STARTED by whether a reminder is set, and codes 5 and 6 refine
    // IN_PROGRESS by whether the user has applied. A caller that checks only 0 to 2 misses these.
    int NOT_STARTED = 0;
    int IN_PROGRESS = 1;
    int FINISHED = 2;
    //未开始未设置提醒
    int NOT_STARTED_NOT_REMIND = 3;
    //未开始已设置提醒
    int NOT_STARTED_REMINDED = 4;
    //进行中已报名
    int IN_PROGRESS_APPLY= 5;
    //进行中未报名
    int IN_PROGRESS_NOT_APPLY= 6;



}
