package com.quaberen.app.utils;

import com.quaberen.core.util.GsonConvertUtil;

/**
 * JSON 转换，实现见 {@link GsonConvertUtil}
 */
public class GsonUtil {

    private GsonUtil() {
        throw new AssertionError();
    }

    /**
     * JSON 字符串转为 cls 类型的对象
     */
    public static <T> T changeGsonToBean(String json, Class<T> cls) {
        return GsonConvertUtil.fromJson(json, cls);
    }
}
