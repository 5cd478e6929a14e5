/*
 * A course item list with a link stored in more_url.
 */
package com.quaberen.app.model.bean.home;

import com.quaberen.app.model.bean.mother.MotherCourseItemBean;

import java.util.List;

public class IndexCourseInfoBean {
    public String more_url;
    public List<MotherCourseItemBean> list;
}
