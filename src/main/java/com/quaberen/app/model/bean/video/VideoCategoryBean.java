/*
 * Generic wrapper that tags any payload with a view type, so mixed data can share one multi-item
 * adapter list.
 */
package com.quaberen.app.model.bean.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VideoCategoryBean<T> implements MultiItemEntity {

	public int		 type;
	public T data;

	@Override
	public int getItemType() {
		return type;
	}

	public VideoCategoryBean(int type, T data) {
		this.type = type;
		this.data = data;
	}
}
