/*
 * Maps one page of the user's messages: a code and message, then data with the total and this
 * page's entries, each a message text and a dateline. Unlike the text counts elsewhere in this
 * package, the total here is an int and defaults to 0 if never set.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 我的消息一页。code 0 means success, 4000/4003 an invalid token; otherwise message explains.
 */
public class MessageListEntity {

    private int code;
    private String message;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * recordCount is the total number of messages.
     */
    public static class DataEntity {
        private int recordCount;
        private List<ListEntity> list;

        public int getRecordCount() {
            return recordCount;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * 一条系统消息。
         */
        public static class ListEntity {
            private String message;
            /**
             * Kept as text, and nothing here parses it.
             */
            private String dateline;

            public String getMessage() {
                return message;
            }

            public String getDateline() {
                return dateline;
            }
        }
    }
}
