/*
 * Two lists of column entries, kept apart under separate response keys.
 */
package com.quaberen.app.model.bean.video;

import java.util.List;

public class VideoColumnIndexBean {
    public List<VideoColumnIndexItemBean> like_blank_list;
    public List<VideoColumnIndexItemBean> native_blank_list;
}
