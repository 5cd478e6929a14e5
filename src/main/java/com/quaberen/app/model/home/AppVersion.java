package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

/**
 * 版本检查结果。
 */
public class AppVersion extends BaseModel {

    public UpdateInfoEntity update_info;

    /**
     * The newest build on the server: build_number is compared with the local version code and
     * update_msg is shown in the update dialog.
     */
    public static class UpdateInfoEntity extends BaseModel {
        public int build_number;
        public String update_msg;
    }
}
