/*
 * Follows the same pattern as VideoCategoryBean, pairing a payload of any type with the view type
 * the adapter uses.
 */
package com.quaberen.app.model.bean.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoDetailItemBean<T> implements MultiItemEntity {


	public int		 type;
	public T data;


	@Override
	public int getItemType() {
		return type;
	}

	public VideoDetailItemBean(int type, T data) {
		this.type = type;
		this.data = data;
	}
}
