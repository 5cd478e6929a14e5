/*
 * Plain model of one recipe's detail, with ingredients and practice each held as a single string.
 */
package com.quaberen.app.model.tool;

/**
 * 一道食谱的详情：名称、图片、功效、食材与做法。
 */
public class RecipeDetailBean {
    public int id;
    public String recipe_name;
    public String thumb;
    public String effect_name;
    public String ingredients;
    public String practice;
}
