/*
 * Gifts block of the discovery index with a pictures string and an int type; it does not extend
 * BaseModel.
 */
package com.quaberen.app.model.discovery;

public class DiscoveryIndexGiftsBean {
    public String pictures;
    public int type;
}
