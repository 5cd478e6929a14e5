/*
 * Adds no members, and its private constructor keeps anyone from creating instances.
 */
package com.quaberen.app.utils;

/**
 * 实现见 {@link com.quaberen.core.util.LogUtil}，此类只是旧包名下的同名入口。
 */
public class LogUtil extends com.quaberen.core.util.LogUtil {

    private LogUtil() {
    }
}
