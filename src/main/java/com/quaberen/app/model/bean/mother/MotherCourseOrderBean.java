/*
 * Order preview for one course: the usable coupon count, plus the deduction and final price as
 * strings.
 */
package com.quaberen.app.model.bean.mother;

public class MotherCourseOrderBean {
    public int canUseCouponCount;
    public String couponDeduction;
    public String finalPrice;
    public MotherCourseItemBean course;
}
