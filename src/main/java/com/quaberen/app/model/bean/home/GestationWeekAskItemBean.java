/*
 * One question entry with title, answer, thumbnail and jump and share links; its id is a string.
 */
package com.quaberen.app.model.bean.home;

public class GestationWeekAskItemBean {
    public String id;
    public String q_title;
    public String q_answer;
    public String thumb;
    public String jump_url;
    public String share_url;
}
