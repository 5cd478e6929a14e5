/*
 * Immutable event that carries a published note's share choice, publish flag, link and description
 * over RxBus to subscribers such as NoteSquarePresenter, which passes it on to its view. The
 * constructor fixes all four values, and the getters only read them.
 */
package com.quaberen.app.module.note.event;

/**
 * 笔记发布后经 RxBus 发出的分享通知。
 * shareType：0 不分享，1 新浪微博，2 微信，3 QQ 空间；isPublish 为 1 表示笔记已公开发布。
 */
public class NoteShareNotify {
    private int shareType;
    private int isPublish;
    private String shareUrl;
    private String shareDesc;

    public NoteShareNotify(int shareType, int isPublish, String shareUrl, String shareDesc) {
        this.shareType = shareType;
        this.isPublish = isPublish;
        this.shareUrl = shareUrl;
        this.shareDesc = shareDesc;
    }

    public int getShareType() {
        return shareType;
    }

    public int getIsPublish() {
        return isPublish;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }
}
