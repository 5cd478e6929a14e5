package com.quaberen.app.model.bean.mother;

/**
 * 童心卡介绍
 */

public class YearCardIntroBean {
    public int id;
    public String name;//名称
    public String title;//标题
    /**
     * Prices are strings, so parse them before comparing or doing arithmetic.
     */
    public String price;//年卡价格
    public String intro;//年卡介绍
    public String originalPrice;//年卡原价
    public String picture;
    public String icon;//头像
    public int status;//状态
}
