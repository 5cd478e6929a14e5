/*
 * String tokens identifying tool categories, kept only at source level, so code compares the raw
 * strings; each value is distinct, and ALL stands for every category as its comment says.
 */
package com.quaberen.app.model.annotation.tool;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ToolItemType {
    /**
     * 全部
     */
    String ALL = "all";
    /**
     * 问答
     */
    String ASK_ANSWER = "wenda";
    /**
     * 辅食
     */
    String BABY_FOOD = "bbfs";
    /**
     * 宝宝取名
     */
    String BABY_NAME = "ceming";

    /**
     * 睡前故事
     */
    String BEDTIME_STORIES = "shuiqian";
    /**
     * 合理膳食
     */
    String DIETARY_GUIDELINES = "shanshi";
    /**
     * The token is simply the constant's own name in lowercase, as with ALL.
     */
    String EAT = "eat";
    /**
     * 百科
     */
    String ENCYCLOPEDIA = "baike";
    /**
     * 孕周查询
     */
    String GESTATIONAL_AGE = "yunqizn";
    /**
     * 身高体重
     */
    String HEIGHT_WEIGHT = "shengao";
    /**
     * 知识
     */
    String KNOWLEDGE = "zhishi";
    /**
     * 里程碑
     */
    String MILESTONE = "lichengbei";
    /**
     * 妈妈生活
     */
    String MOTHER_LIFE = "lama";
    /**
     * 月子餐
     */
    String MOTHER_RECIPES = "yuezican";
    /**
     * 排卵检测
     */
    String OVULATION = "pailuan";
    /**
     * 育儿手册
     */
    String PARENTING_HANDBOOK = "yuerzn";
    /**
     * 孕期食谱
     */
    String PREGNANCY_RECIPES = "shipu";
    /**
     * 产检时间
     */
    String SCHEDULE = "chanjian";
    /**
     * 性与生活
     */
    String SEX_LIFE = "liangxing";
    /**
     * Callers must match the exact token string, since the value and the constant name differ
     * here.
     */
    String THIRD_PARTY = "three";
    /**
     * 疫苗
     */
    String VACCINATION = "yimiao";
}
