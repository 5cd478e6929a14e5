/*
 * Six integer date and state fields with no logic.
 */
package com.quaberen.app.model.bean.user;

public class UserStateInfoBean {

	public int day;
	public int month;
	public int state;
	public int time;
	public int week;
	public int year;
}
