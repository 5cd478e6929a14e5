/*
 * A card record extending BaseModel, where end_time is a long while start_time is an int.
 */
package com.quaberen.app.model.bean.user;

import com.quaberen.core.model.BaseModel;

public class UserYearCardBean extends BaseModel {


	/**
	 * end_time : 1586599866
	 * id : 2
	 * name : JBB年卡(测试)
	 * picture :
	 * start_time : 1554977866
	 */

	public long end_time;
	public int id;
	public String name;
	public String picture;
	public int start_time;
}
