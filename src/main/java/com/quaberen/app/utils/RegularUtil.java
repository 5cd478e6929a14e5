/*
 * Forwards the mobile-number and email format checks to the same-named helper in the util package,
 * which supplies the boolean results unchanged.
 */
package com.quaberen.app.utils;

/**
 * 正则校验，实现见 {@link com.quaberen.app.util.RegularUtil}
 */
public class RegularUtil {

    private RegularUtil() {
        throw new AssertionError();
    }

    public static boolean isMobileNO(String mobile) {
        return com.quaberen.app.util.RegularUtil.isMobileNO(mobile);
    }

    public static boolean isEmail(String email) {
        return com.quaberen.app.util.RegularUtil.isEmail(email);
    }
}
