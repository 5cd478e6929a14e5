package com.quaberen.app.entity;

import java.util.List;

/**
 * 妈妈食谱的分类。code 0 means success; otherwise msg explains why.
 */
public class ToolMotherRecipesEntity {

    private int code;
    private String msg;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * 一个食谱分类；type is passed on to its page as text.
     */
    public static class DataEntity {
        private String cate_id;
        private String cate_name;
        private String type;

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getType() {
            return type;
        }
    }
}
