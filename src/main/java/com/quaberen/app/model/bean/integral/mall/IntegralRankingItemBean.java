/*
 * One ranked member's nickname, photo and points, as parsed by Gson.
 */
package com.quaberen.app.model.bean.integral.mall;

public class IntegralRankingItemBean {
    public String nickname;
    public int integral;
    public String photo;
}
