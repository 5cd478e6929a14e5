package com.quaberen.app.model.share;

import com.quaberen.core.model.BaseModel;

/**
 * 分享或推送带来的跳转目标：id、标题、简介、缩略图与地址。Which of them matter depends on the
 * screen it opens.
 */
public class DeepLinkingModel extends BaseModel {
    public String id;
    public String title;
    public String desc;
    public String thumb;
    public String url;
}
