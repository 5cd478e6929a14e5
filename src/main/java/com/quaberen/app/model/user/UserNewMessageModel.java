/*
 * Response model for the message list, nested as data, then a list of ListBean rows. Each row is a
 * multi-type adapter item whose view type is the server's type field, and its content sits in a
 * nested MessageBean. Every field is private with getters only, so values come from
 * deserialization.
 */
package com.quaberen.app.model.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 我的消息。
 */
public class UserNewMessageModel extends BaseModel {

    /**
     * Null when the response has no data object, so chained calls such as getData().getList() need
     * a check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseModel {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一条消息。type 0 is a reminder, system message or announcement (messagetype "remind",
         * "sys", "announce"); type 1 is a note message. create_time is Unix seconds as text;
         * action tells what the other user did ("follow", ...).
         */
        public static class ListBean extends BaseModel implements MultiItemEntity {
            private int type;
            private String messagetype;
            private String action;
            private String create_time;
            private String nickname;
            private String photo;
            private String title;
            private MessageBean message;

            /**
             * Returns the server's type without mapping, so the adapter's layout keys must use the
             * same numbers.
             */
            @Override
            public int getItemType() {
                return type;
            }

            public String getMessagetype() {
                return messagetype;
            }

            public String getAction() {
                return action;
            }

            /**
             * Kept as text; parse it to a long and multiply by 1000 for millisecond APIs, e.g.
             * "1500000000" becomes 1500000000000.
             */
            public String getCreate_time() {
                return create_time;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhoto() {
                return photo;
            }

            public String getTitle() {
                return title;
            }

            public MessageBean getMessage() {
                return message;
            }

            /**
             * 消息内容：说明文字与配图。
             */
            public static class MessageBean extends BaseModel {
                private String jbb_desc;
                private String thumb;

                public String getJbb_desc() {
                    return jbb_desc;
                }

                public String getThumb() {
                    return thumb;
                }
            }
        }
    }
}
