/*
 * Names six development milestone categories as ints. They run from 0 to 5 with no gaps, so any of
 * them can be used directly as an index into a six-element array.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({MilestoneType.SPORT, MilestoneType.ACTION, MilestoneType.KNOW, MilestoneType.LANGUAGE, MilestoneType.SOCIAL_CONTACT, MilestoneType.SENSORY_ORGANS})
public @interface MilestoneType {


    /**
     * 大运动
     */
    int SPORT = 0;
    /**
     * 精细动作
     */
    int ACTION = 1;
    /**
     * 认知能力
     */
    int KNOW = 2;
    /**
     * 语言能力
     */
    int LANGUAGE = 3;
    /**
     * 社交适应
     */
    int SOCIAL_CONTACT = 4;
    /**
     * 感观能力
     */
    int SENSORY_ORGANS = 5;


}
