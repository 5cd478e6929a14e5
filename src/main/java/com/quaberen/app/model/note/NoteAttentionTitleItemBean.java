package com.quaberen.app.model.note;

/**
 * A title row. getItemType returns ITEMTYPE_TITLE so the adapter treats it as a title.
 */
public class NoteAttentionTitleItemBean extends NoteAttentionItemBean {

    public String title;

    @Override
    public int getItemType() {
        return ITEMTYPE_TITLE;
    }
}
