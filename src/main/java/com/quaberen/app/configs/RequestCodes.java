package com.quaberen.app.configs;

/**
 * 我的
 */
public class RequestCodes {
	/**
	 * 个人信息
	 */
	public static final int PERSON_INFO = 0x1001;
	
	/**
	 * 我的消息
	 */
	public static final int MY_MESSAGE = 0x1002;
	
	/**
	 * 我的提问
	 */
	public static final int MY_QUESTION = 0x1003;
	
	/**
	 * 我的回答
	 */
	public static final int MY_ANSWER = 0x1004;
	
	/**
	 * 我的文章
	 */
	public static final int MY_POST = 0x1005;
	
	/**
	 * 发布文章
	 */
	public static final int ADD_POST = 0x1006;
	
	/**
	 * 宝宝信息
	 */
	public static final int STATE_INFO = 0x1010;
	
	/**
	 * 个人信息
	 */
	public static final int PERSONAL_INFO = 0x1006;
	
	/**
	 * 个人信息修改
	 */
	public static final int PERSONAL_INFO_SAVE = 0x1007;
	
	/**
	 * 个人头像
	 */
	public static final int PERSONAL_INFO_AVATAR = 0x1008;

	/**
	 * 我的文章/我的回答 详情
	 */
	public static final int MY_ARTICLE_DETAIL = 0x1009;

	/**
	 * 我的文章/我的回答 详情
	 */
	public static final int MY_POST_DETAIL = 0x1009;
	
	/**
	 * 修改宝宝暨做妈妈信息
	 */
	public static final int STATE_UPDATE_INFO = 0x1012;

	/**
	 * 宝宝信息头像上传
	 */
	public static final int BABY_INFO_AVATAR = 0x1011;

	/**
	 * imagePicker
	 */
	public static final int IMAGE_PICKER = 0x2010;
}
