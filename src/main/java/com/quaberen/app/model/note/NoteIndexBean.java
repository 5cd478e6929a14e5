/*
 * Response model holding one paged note list plus an optional author profile, mapped by field
 * name.
 */
package com.quaberen.app.model.note;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.core.model.BaseModel;

/**
 * 笔记列表一页，按用户取时还带用户资料。
 */
public class NoteIndexBean extends BaseModel {
    public CommonListItem<NoteItemBean> notes_list;
    public NoteUserInfoBean user_info;
}
