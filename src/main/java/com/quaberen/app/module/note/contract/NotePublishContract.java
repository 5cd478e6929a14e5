/*
 * Contract for publishing a note: publish takes a Context, the content, the tags and local picture
 * paths, and success comes back as publishSuccess.
 */
package com.quaberen.app.module.note.contract;

import android.content.Context;

import com.quaberen.app.base.BasePresenter;
import com.quaberen.app.base.BaseView;

import java.util.List;

/**
 * 发布笔记：正文、标签与图片（先传到 OSS，再发表）
 */
public interface NotePublishContract {
    interface View extends BaseView {
        void publishSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void publish(Context context, String content, String tags, List<String> picturePaths);
    }
}
