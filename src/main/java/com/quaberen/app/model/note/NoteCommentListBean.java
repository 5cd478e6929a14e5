package com.quaberen.app.model.note;

import com.quaberen.app.model.bean.common.CommonListItem;

/**
 * 评论一页：list 与总条数 totalNumber。
 */
public class NoteCommentListBean extends CommonListItem<NoteCommentItemBean> {
}
