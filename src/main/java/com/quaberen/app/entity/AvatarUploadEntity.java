package com.quaberen.app.entity;

/**
 * 头像上传结果。babyphoto 字段里存的也是这个结构的 JSON。
 * url is the file host and medium the path of the medium-size picture; callers join the two.
 */
public class AvatarUploadEntity {

    private int code;
    private String msg;
    private String url;
    private String medium;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public String getMedium() {
        return medium;
    }
}
