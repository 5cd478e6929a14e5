package com.quaberen.app.model.note;

import com.quaberen.core.model.BaseModel;

/**
 * 发布笔记的返回。
 */
public class NoteWriteBean extends BaseModel {

    /**
     * share_info carries the address of the new note for sharing.
     */
    public static class DataBean extends BaseModel {
        private ShareInfoBean share_info;

        public ShareInfoBean getShare_info() {
            return share_info;
        }

        public static class ShareInfoBean extends BaseModel {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
