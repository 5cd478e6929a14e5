/*
 * Holds one home video item: title, time text, link and picture URL, all strings.
 */
package com.quaberen.app.model.home;

import com.quaberen.core.model.BaseModel;

public class HomeVideoModel extends BaseModel {
    public String title;
    public String time;
    public String link;
    public String picture_url;
}
