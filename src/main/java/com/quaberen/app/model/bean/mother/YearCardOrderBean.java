/*
 * Purchase flag and card details for a year card order.
 */
package com.quaberen.app.model.bean.mother;

public class YearCardOrderBean {
    public int isBuy;
    public YearCardIntroBean courArea;
}
