/*
 * Plain data holder with no behavior: a set of string fields plus a contentList of
 * DiscoveryPreferenceDetailContentBean items.
 */
package com.quaberen.app.model.bean.discovery.preference;

import com.quaberen.app.model.bean.discovery.DiscoveryPreferenceDetailContentBean;

import java.util.List;

public class DiscoveryPreferenceInfoBean {
    public String id;
    public String title;
    public String subTitle;
    public String catId;
    public String tags;
    public String intro;
    public String views;
    public String share;
    public String thumb;
    public String shareUrl;
    public List<DiscoveryPreferenceDetailContentBean> contentList;
}
