/*
 * Holds one note-square reply and turns its notes into adapter rows. The static formatItems reads
 * the reply and returns a new list without changing the reply.
 */
package com.quaberen.app.model.bean.note;

import com.quaberen.app.model.annotation.NoteType;
import com.quaberen.app.model.bean.common.CommonListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记广场
 */
public class NoteSquareIndexBean {

    public List<NoteCategoryItemBean> category_list;
    public CommonListItem<NoteItemBean> notes_list;

    /**
     * 把返回的笔记转成列表行。第一页且有笔记时，先放入口行（类型 0）和排序分类行（类型 1），
     * 所以笔记从位置 2 开始。带 user_list 的为推荐用户行（类型 3），其余为笔记行（类型 2）。
     */
    public static List<NoteSquareItemBean> formatItems(NoteSquareIndexBean result, boolean firstPage) {
        List<NoteSquareItemBean> items = new ArrayList<>();
        // A null reply, null page, null list or empty list returns an empty list, so no header
        // rows appear when there are no notes.
        if (result == null || result.notes_list == null || result.notes_list.list == null
                || result.notes_list.list.isEmpty()) {
            return items;
        }
        if (firstPage) {
            items.add(new NoteSquareItemBean(0, null));
            items.add(new NoteSquareItemBean(1, null));
        }
        for (NoteItemBean note : result.notes_list.list) {
            // Null entries are skipped. For example, a first page holding A, null and B (B with
            // two users in user_list) gives rows 0, 1, a note row for A and a recommend-user row
            // for B.
            if (note == null) {
                continue;
            }
            boolean users = note.user_list != null && !note.user_list.isEmpty();
            items.add(new NoteSquareItemBean(users ? NoteType.ITEM_RECOMMEND_USER : NoteType.ITEM_NOTE, note));
        }
        return items;
    }
}
