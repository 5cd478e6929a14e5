package com.quaberen.app.api;

import com.quaberen.app.utils.DateUtil;
import com.quaberen.app.utils.MD5Util;

public class ApiTokenUtil {
    /**
     * token = md5(userId.currentDate.ParamsToken);
     *
     * @param userId
     * @return 为 null 时返回 null
     */
    public static String getToken(String userId) {
        return userId != null ? MD5Util.getMD5(userId.concat(DateUtil.getCurrentDate()).concat("PARAMS_TOKEN_PLACEHOLDER")) : null;
    }
}
