/*
 * A note action event. Its three shorter constructors all chain into the seven-argument one and
 * fill in the missing values, with extraId defaulting to null and eventType to 1.
 */
package com.quaberen.app.model.event;

public class RxNoteEvent {
    /**
     * actionType:0-点赞；1-评论回复；2-评论回复点赞
     */
    public int actionType;
    /**
     * fromType:0-主页列表；1-主页关注列表；2-首页点赞,3-首页回复,4-后台推荐位;5-后台类型专题
     */
    public int fromType;
    public boolean isAdd;
    public String id;
    public String extraId;
    public int value;
    public int eventType;

    /**
     * Goes through the six-argument string constructor, so eventType becomes 1; for example, (0,
     * 0, true, id, 5) gives extraId null, value 5 and eventType 1.
     */
    public RxNoteEvent(int actionType, int fromType, boolean isAdd, String id, int value) {
        this(actionType, fromType, isAdd, id, null, value);
    }

    /**
     * Passes eventType straight through with extraId null, which skips the default of 1.
     */
    public RxNoteEvent(int actionType, int fromType, boolean isAdd, String id, int value, int eventType) {
        this(actionType, fromType, isAdd, id, null, value, eventType);
    }

    public RxNoteEvent(int actionType, int fromType, boolean isAdd, String id, String extraId, int value) {
        this(actionType, fromType, isAdd, id, extraId, value, 1);
    }

    public RxNoteEvent(int actionType, int fromType, boolean isAdd, String id, String extraId, int value, int eventType) {
        this.actionType = actionType;
        this.fromType = fromType;
        this.isAdd = isAdd;
        this.id = id;
        this.extraId = extraId;
        this.value = value;
        this.eventType = eventType;
    }
}
