package com.quaberen.app.model.bean.tryout;

/**
 * 详情内容的一段：type 为 TryoutDetailItemType（文字或图片），text 是文字。
 */
public class TryoutDetailContentItemBean {
    public int type;
    public String text;
}
