/*
 * Models the community home response, whose data bundles three parts: banner slides, boards and
 * one page of newest posts. The newest posts sit inside NewbbsEntity with a total count, so that
 * list is one layer deeper than the banners and boards. Every field has only a getter; omitted
 * lists and objects stay null, and an omitted code stays 0, the success value. Numbers such as
 * posts, views, replies, digest and count arrive as text and must be parsed before use.
 */
package com.quaberen.app.entity;

import java.util.List;

/**
 * 社区首页：轮播、版块与最新帖子。code 0 means success; otherwise msg explains why.
 */
public class ForumIndexEntity {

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
        private List<BanerEntity> baner;
        private List<CategoryEntity> category;
        private NewbbsEntity newbbs;

        public List<BanerEntity> getBaner() {
            return baner;
        }

        public List<CategoryEntity> getCategory() {
            return category;
        }

        public NewbbsEntity getNewbbs() {
            return newbbs;
        }

        /**
         * 轮播图，id 是帖子 id。
         */
        public static class BanerEntity {
            /**
             * id holds the same kind of value as tid in ListEntity.
             */
            private String id;
            private String pic;
            private String title;

            public String getId() {
                return id;
            }

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * 一个版块。
         */
        public static class CategoryEntity {
            private String fid;
            private String name;
            private String posts;
            /**
             * This board type names its picture img_url, while ForumCategoryEntity.DataEntity
             * names it icon, so the two cannot be read through one getter.
             */
            private String img_url;

            public String getFid() {
                return fid;
            }

            public String getName() {
                return name;
            }

            public String getPosts() {
                return posts;
            }

            public String getImg_url() {
                return img_url;
            }
        }

        /**
         * 最新帖子一页；count is the total number of posts, as text.
         */
        public static class NewbbsEntity {
            /**
             * count covers all posts while list is one page, so count can exceed list.size().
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
                private String tid;
                private String name;
                private String subject;
                private String message;
                private String author;
                private String head_url;
                private String views;
                private String replies;
                /**
                 * Testing digest means Integer.parseInt(digest) > 0: "0" is an ordinary post, "1"
                 * or "2" an essence one, and a null or non-numeric value throws
                 * NumberFormatException.
                 */
                private String digest;
                /**
                 * Multiply the parsed seconds by 1000 before building a java.util.Date, which
                 * expects milliseconds.
                 */
                private String dateline;

                public String getTid() {
                    return tid;
                }

                public String getName() {
                    return name;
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
