/*
 * Top-level list of tag groups, each one a VideoTagListBean.
 */
package com.quaberen.app.model.bean.video;

import java.util.List;

/**
 * 分类列表
 */
public class VideoCategoryTagIndexBean {

	public List<VideoTagListBean> list;
}
