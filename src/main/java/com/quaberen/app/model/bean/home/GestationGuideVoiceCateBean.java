/*
 * One voice category with a title, a type code and a state code.
 */
package com.quaberen.app.model.bean.home;

public class GestationGuideVoiceCateBean {
    public String title;
    public int type;
    public int state;
}
