/*
 * Wraps entries for a sectioned list. Item rows hold a Cyclopedia, while header rows carry a title
 * plus a color string and a showSpacing flag.
 */
package com.quaberen.app.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CyclopediaSection extends SectionEntity<Cyclopedia> {

    private String color;
    private boolean showSpacing = false;

    /**
     * Item constructor. color stays null and showSpacing stays false.
     */
    public CyclopediaSection(Cyclopedia science) {
        super(science);
    }

    public CyclopediaSection(boolean isHeader, String header, String color, boolean showSpacing) {
        super(isHeader, header);
        this.color = color;
        this.showSpacing = showSpacing;
    }

    /**
     * Header constructor that defaults showSpacing to false.
     */
    public CyclopediaSection(boolean isHeader, String header, String color) {
        this(isHeader, header, color, false);
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isShowSpacing() {
        return showSpacing;
    }

    public void setShowSpacing(boolean showSpacing) {
        this.showSpacing = showSpacing;
    }
}
