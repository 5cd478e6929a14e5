/*
 * Groups one NoteUserInfoBean with a CommonListItem page of NoteItemBean entries as plain public
 * fields with no logic.
 */
package com.quaberen.app.model.bean.user;

import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.note.NoteItemBean;
import com.quaberen.app.model.note.NoteUserInfoBean;

/**
 * 个人中心首页
 */
public class UserCenterIndexBean {

    public NoteUserInfoBean user_info;
    public CommonListItem<NoteItemBean> notes_list;
}
