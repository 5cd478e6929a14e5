/*
 * Plain holder of four string fields, tags, views, share and shareUrl, with no behavior.
 */
package com.quaberen.app.model.bean.discovery;

public class DiscoveryPreferenceDetailShareBean {
    public String tags;
    public String views;
    public String share;
    public String shareUrl;
}
