/*
 * Declares no fields or methods, so it carries no data.
 */
package com.quaberen.app.model.bean.home;

public class GrowthDetailBean {

}
