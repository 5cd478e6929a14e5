package com.quaberen.app.entity;

/**
 * 食物点赞结果（food/postIsPraise）。code 0 means success; otherwise msg explains why.
 */
public class ToolEatDetailPraise {

    private int code;
    private String msg;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * status 1 means this device has praised the food; praise is the total count.
     */
    public static class DataEntity {
        private int status;
        private int praise;

        public int getStatus() {
            return status;
        }

        public int getPraise() {
            return praise;
        }
    }
}
