package com.quaberen.app.model.bean.discovery;

/**
 * 优享详情的一段内容；type 决定 content 是文字、图片地址还是商品 json，width/height 为图片尺寸
 */
public class DiscoveryPreferenceDetailContentBean {
    public int type;
    public String content;
    public int width;
    public int height;
}
