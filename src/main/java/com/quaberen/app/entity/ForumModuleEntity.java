/*
 * Models a board page: data holds the pinned posts as StickreplyEntity items and one page of
 * regular posts inside BbslistEntity with a total count. Pinned posts carry only tid and subject,
 * while list items add author, counters and time, so a pinned post has no author or time to show.
 * Only getters exist; omitted parts stay null, and an omitted code stays 0, which is the success
 * value.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 版块页：置顶帖与帖子列表。code 0 means success; otherwise msg explains why.
 */
public class ForumModuleEntity {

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

    public static class DataEntity {
        private List<StickreplyEntity> stickreply;
        private BbslistEntity bbslist;

        public List<StickreplyEntity> getStickreply() {
            return stickreply;
        }

        public BbslistEntity getBbslist() {
            return bbslist;
        }

        /**
         * 置顶帖：帖子 id 与标题。
         */
        public static class StickreplyEntity {
            /**
             * tid is text; compare ids with equals.
             */
            private String tid;
            private String subject;

            public String getTid() {
                return tid;
            }

            public String getSubject() {
                return subject;
            }
        }

        /**
         * 帖子一页；count is the total number of posts, as text.
         */
        public static class BbslistEntity {
            /**
             * count is a total across pages and list holds one page, so list.size() can be
             * smaller.
             */
            private String count;
            private List<ListEntity> list;

            public String getCount() {
                return count;
            }

            public List<ListEntity> getList() {
                return list;
            }

            /**
             * 一条帖子。digest above 0 marks an essence post; dateline is Unix seconds as text.
             */
            public static class ListEntity {
                /**
                 * Unlike ForumIndexEntity's post item, this one has no name field.
                 */
                private String tid;
                private String subject;
                private String message;
                private String author;
                private String head_url;
                private String views;
                private String replies;
                /**
                 * digest needs parsing before the > 0 test: Integer.parseInt("1") > 0 marks
                 * essence, "0" does not, and null throws NumberFormatException.
                 */
                private String digest;
                /**
                 * A dateline of "1600000000" seconds becomes 1600000000000 ms for java.util.Date.
                 */
                private String dateline;

                public String getTid() {
                    return tid;
                }

                public String getSubject() {
                    return subject;
                }

                public String getMessage() {
                    return message;
                }

                public String getAuthor() {
                    return author;
                }

                public String getHead_url() {
                    return head_url;
                }

                public String getViews() {
                    return views;
                }

                public String getReplies() {
                    return replies;
                }

                public String getDigest() {
                    return digest;
                }

                public String getDateline() {
                    return dateline;
                }
            }
        }
    }
}
