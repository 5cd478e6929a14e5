/*
 * A comment with its author fields, content and time, plus a nested DataEntity holding a title,
 * picture, id and url.
 */
package com.quaberen.app.model.bean.video;

public class VideoCommentItemBean {


	public DataEntity data;
	public long	 create_time;
	public String content;
	public int	 uid;
	public int	 id;
	public String	nickname;
	public String photo;

	public static class DataEntity {

		public String title;
		public String picture;
		public String id;
		public String url;
	}
}
