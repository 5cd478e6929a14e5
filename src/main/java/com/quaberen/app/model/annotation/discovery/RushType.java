/*
 * Two rush states as int codes: under way is one, beginning in a minute is two.
 */
package com.quaberen.app.model.annotation.discovery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RushType {
    int BEGIN_IN_A_MINUTE = 2;
    int UNDER_WAY = 1;
}
