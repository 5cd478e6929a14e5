/*
 * Models the second-level info menu reply, where data carries a list of CategoryEntity and one
 * HotPagerEntity. Its news and pic sections each pair a text count with a list. News rows
 * implement MultiItemEntity, so a multi-type list adapter can take them directly. Picture sets do
 * not, so they are copied into news ListEntity rows through that class's setters before they can
 * share the same list.
 */
package com.quaberen.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 资讯二级菜单页（info/getTwoMenu）：分类、广告与热点（资讯加图集）。code 0 means success.
 */
public class InfoCateEntity {

    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<CategoryEntity> category;
        /**
         * A single object, not a list, so one reply holds one hot page.
         */
        private HotPagerEntity hotPager;

        public List<CategoryEntity> getCategory() {
            return category;
        }

        public HotPagerEntity getHotPager() {
            return hotPager;
        }

        /**
         * 一个子分类。
         */
        public static class CategoryEntity {
            private String catid;
            private String catname;
            private String img_url;

            public String getCatid() {
                return catid;
            }

            public String getCatname() {
                return catname;
            }

            public String getImg_url() {
                return img_url;
            }
        }

        /**
         * 一条轮播广告。
         */
        public static class AdvertisementsEntity {
            private String thumb;
            private String title;

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * 热点一页：资讯与图集各带总数（文本）。
         */
        public static class HotPagerEntity {
            private NewsEntity news;
            private PicEntity pic;

            public NewsEntity getNews() {
                return news;
            }

            public PicEntity getPic() {
                return pic;
            }

            public static class NewsEntity {
                /**
                 * The total is kept as text, not an int, so a caller must parse it and deal with
                 * null or a non-number itself.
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
                 * 一行热点。type 0 is a news row (HotspotAdapter.INFO_ITEM); a picture set is
                 * turned into a row of type 1 (IMAGE_ITEM) whose thumb holds its joined URLs.
                 */
                public static class ListEntity implements MultiItemEntity {
                    /**
                     * This defaults to 0, so a row built straight from the reply is a news row
                     * until setType changes it, and the value picks the row's layout through
                     * getItemType.
                     */
                    private int type;
                    private String id;
                    private String title;
                    private String views;
                    private String catname;
                    private String thumb;

                    /**
                     * The adapter groups rows by this value, so each value in use needs a layout
                     * registered for it.
                     */
                    @Override
                    public int getItemType() {
                        return type;
                    }

                    /**
                     * Together with setId, setTitle, setViews and setThumb, this lets a picture
                     * set be copied into this row type; catname has no setter, so a converted row
                     * keeps it null.
                     */
                    public void setType(int type) {
                        this.type = type;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getViews() {
                        return views;
                    }

                    public void setViews(String views) {
                        this.views = views;
                    }

                    public String getCatname() {
                        return catname;
                    }

                    /**
                     * For an IMAGE_ITEM row this one string holds several URLs, so it cannot be
                     * loaded as a single image address the way a news row's thumb can.
                     */
                    public String getThumb() {
                        return thumb;
                    }

                    public void setThumb(String thumb) {
                        this.thumb = thumb;
                    }
                }
            }

            /**
             * This is not a MultiItemEntity, so its sets cannot go into the hotspot list until
             * they are converted into news rows.
             */
            public static class PicEntity {
                private String count;
                private List<ListEntity> list;

                public String getCount() {
                    return count;
                }

                public List<ListEntity> getList() {
                    return list;
                }

                /**
                 * 一个图集：id、标题、浏览数与图片地址列表。
                 */
                public static class ListEntity {
                    private String id;
                    private String title;
                    private String views;
                    /**
                     * A set has several addresses where a news row has a single thumb, which is
                     * why a set has to be joined into one string to fit that row type.
                     */
                    private List<String> url;

                    public String getId() {
                        return id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getViews() {
                        return views;
                    }

                    public List<String> getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
