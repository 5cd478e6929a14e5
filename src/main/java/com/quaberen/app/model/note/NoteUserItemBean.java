package com.quaberen.app.model.note;

/**
 * A user row in the attention list. is_follow is 1 when the current user follows this user.
 */
public class NoteUserItemBean extends NoteAttentionItemBean {
    public String uid;
    public String nickname;
    public String photo;
    public String signature;
    public int note_count;
    public int support_count;
    public int is_follow;

    /**
     * Not sent by the server: true on the last recommended user, which also shows the "more"
     * entry.
     */
    private boolean moreView;

    public boolean isMoreView() {
        return moreView;
    }

    public void setMoreView(boolean moreView) {
        this.moreView = moreView;
    }

    @Override
    public int getItemType() {
        return ITEMTYPE_USER;
    }
}
