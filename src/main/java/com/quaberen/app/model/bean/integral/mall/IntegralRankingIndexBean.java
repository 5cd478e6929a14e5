/*
 * Gson target for a monthly points ranking: the user's points and rank, the ranked member list and
 * the month fields.
 */
package com.quaberen.app.model.bean.integral.mall;

import java.util.List;

/**
 * 当月积分排名
 */

public class IntegralRankingIndexBean {

    public int now_integral;
    public List<IntegralRankingItemBean> membersIntegralVOs;
    public String date;
    public int pre_month;
    public int now_month;
    public String now_rankings;
    public int integral_difference;
}
