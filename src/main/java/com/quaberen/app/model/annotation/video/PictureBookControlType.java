/*
 * Picture book list actions as int codes: delete is zero, add one, clear two.
 */
package com.quaberen.app.model.annotation.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PictureBookControlType {
    int ADD = 1;
    int CLEAR = 2;
    /**
     * 删除
     */
    int DELETE = 0;
}
