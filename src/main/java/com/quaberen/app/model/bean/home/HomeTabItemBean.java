/*
 * One tab with a title, a type code, and a selected value kept as an int rather than a boolean.
 */
package com.quaberen.app.model.bean.home;

public class HomeTabItemBean {
    public String title;
    public int type;
    public int selected;
}
