/*
 * Names nine int codes for a baby's age stage so that lint can flag an int outside the set; the
 * annotation is dropped after compilation.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        BabyAgeType.NONE,
        BabyAgeType.PREGNANCY,
        BabyAgeType.PRE_PREGNANCY,
        BabyAgeType.MONTH,
        BabyAgeType.QUARTER,
        BabyAgeType.YEAR,
        BabyAgeType.THREE_YEAR,
        BabyAgeType.SIX_YEAR,
        BabyAgeType.OTHER
})
public @interface BabyAgeType {

    // Values run from 0 to 8 with no gaps, and PRE_PREGNANCY (1) comes before PREGNANCY (2) even
    // though the IntDef list names them in the other order.
    int NONE = 0;
    int PRE_PREGNANCY = 1;
    int PREGNANCY = 2;
    int MONTH = 3;
    int QUARTER = 4;
    int YEAR = 5;
    int THREE_YEAR = 6;
    int SIX_YEAR = 7;
    int OTHER = 8;

}
