package com.quaberen.app.api.model;

import com.quaberen.core.util.SpUtil;

/**
 * Fills itself from shared preferences. uid comes from "user_id" only when "login_state" is true
 * and stays 0 otherwise. baby_status defaults to 0.
 */
public class ApiSearchPageDatas {
    private int baby_status;

    public ApiSearchPageDatas() {
        if (SpUtil.getInstance().getBoolean("login_state", false))
            uid = Integer.parseInt(SpUtil.getInstance().getString("user_id", "0"));
        baby_status = SpUtil.getInstance().getInt("key_user_state", 0);
    }

    private int uid;
}
