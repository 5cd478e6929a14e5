/*
 * Holds one category name, set by the constructor and never changed, as no setter exists.
 */
package com.quaberen.app.entity;

/**
 * 百科分类，只有一个名称。
 */
public class Cyclopedia {

    private String name;

    public Cyclopedia(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
