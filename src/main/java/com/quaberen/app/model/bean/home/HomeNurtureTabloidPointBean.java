/*
 * Holds a single int, totalNumber.
 */
package com.quaberen.app.model.bean.home;

public class HomeNurtureTabloidPointBean {
    public int totalNumber;
}
