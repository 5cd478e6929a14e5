/*
 * Plain tab model; effects is declared as ArrayList, the type that Bundle.putParcelableArrayList
 * takes.
 */
package com.quaberen.app.model.tool;

import java.util.ArrayList;

/**
 * 营养食谱的一个分类（一个 Tab）：type 与名称，以及它的功效分类。
 */
public class RecipeNavBean {
    public int type;
    public String name;
    public ArrayList<RecipeEffectsBean> effects;
}
