/*
 * A picture set with a thumb and two sub-pictures; its type becomes the fallback view type for
 * DiscoveryPreferenceItemBean.
 */
package com.quaberen.app.model.discovery;

public class DiscoveryPreferenceItemPictureBean {
    public String thumb;
    public String subPic1;
    public String subPic2;
    public int type;
    public int id;
}
