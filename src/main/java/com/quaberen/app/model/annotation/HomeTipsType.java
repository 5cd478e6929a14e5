/*
 * Names the int codes for the home tip cards. NOT_LOGIN is -1, and every other code is positive.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        // Codes 3 to 7 carry the same numbers as the matching tool entries in CalendarEventType,
        // for example schedule 3 and vaccination 4. Code 1 is not used.
        HomeTipsType.NOT_LOGIN,
        HomeTipsType.TOOL_OVULATION,
        HomeTipsType.TOOL_SCHEDULE,
        HomeTipsType.TOOL_VACCINATION,
        HomeTipsType.NUTRITION_RECIPES,
        HomeTipsType.DIETARY_GUIDELINES,
        HomeTipsType.HEIGHT_WEIGHT,
})
public @interface HomeTipsType {

    //未登录
    int NOT_LOGIN = -1;
    //排卵期
    int TOOL_OVULATION = 2;
    //作息日程
    int TOOL_SCHEDULE = 3;
    //疫苗
    int TOOL_VACCINATION = 4;
    //营养食谱
    int NUTRITION_RECIPES = 5;
    //合理膳食
    int DIETARY_GUIDELINES = 6;
    //身高体重
    int HEIGHT_WEIGHT = 7;


}
