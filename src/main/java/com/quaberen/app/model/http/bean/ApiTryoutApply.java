/*
 * Application request holding a product id, consignee contact numbers, and an address given as
 * province, city and county ids plus free text. Every field is private and set once by the
 * constructor.
 */
package com.quaberen.app.model.http.bean;

public class ApiTryoutApply {
    private String address;
    private int city_id;
    private String consignee;
    private int county_id;
    private String mobile;
    private String notice_mobile;
    private String product_id;
    private int province_id;

    /**
     * The argument order differs from the field declaration order, so callers must pass product_id
     * first and notice_mobile last.
     */
    public ApiTryoutApply(String product_id, String consignee, String mobile, int province_id, int city_id, int county_id, String address, String notice_mobile) {
        this.product_id = product_id;
        this.consignee = consignee;
        this.mobile = mobile;
        this.province_id = province_id;
        this.city_id = city_id;
        this.county_id = county_id;
        this.address = address;
        this.notice_mobile = notice_mobile;
    }
}
