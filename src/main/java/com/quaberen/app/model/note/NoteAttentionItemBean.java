/*
 * Base type for rows of a multi-type note list. The three constants are the item types a
 * multi-item adapter can switch on, and each subclass reports its own type through getItemType.
 * The class is abstract, so only subclasses are placed in a list.
 */
package com.quaberen.app.model.note;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.core.model.BaseModel;

public abstract class NoteAttentionItemBean extends BaseModel implements MultiItemEntity {

    public static final int ITEMTYPE_TITLE = 0;
    public static final int ITEMTYPE_USER = 1;
    public static final int ITEMTYPE_NOTE = 2;

    /**
     * This returns ITEMTYPE_TITLE (0) unless a subclass overrides it.
     */
    @Override
    public int getItemType() {
        return ITEMTYPE_TITLE;
    }
}
