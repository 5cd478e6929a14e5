/*
 * One growth entry keyed by id and weekid, with text fields, a link and the show_detail flag.
 */
package com.quaberen.app.model.bean.home;

public class BabyGrowthItemBean {
    public int id;
    public int weekid;
    public String growth;
    public String care_remind;
    public String stage;
    public String url;
    public boolean show_detail;
}
