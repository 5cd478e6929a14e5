/*
 * Holds the small and big image URLs of one note picture.
 */
package com.quaberen.app.model.note;

import com.quaberen.core.model.BaseModel;

public class NoteImageItemBean extends BaseModel {
    public String small;
    public String big;
}
