/*
 * The one-argument constructor fills only birthday. The three-argument one fills the cycle fields
 * and leaves birthday null.
 */
package com.quaberen.app.api.model;

/**
 * 状态信息：宝宝生日 / 预产期（秒），或备孕的经期长度、周期与末次月经时间（秒）。
 */
public class ApiStateInfo {
    private String birthday;
    private String ovulation_length;
    private String ovulation_cycle;
    private String last_menses;

    public ApiStateInfo(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Argument order is length, then cycle, then last_menses; all are strings.
     */
    public ApiStateInfo(String ovulation_length, String ovulation_cycle, String last_menses) {
        this.ovulation_length = ovulation_length;
        this.ovulation_cycle = ovulation_cycle;
        this.last_menses = last_menses;
    }
}
