package com.quaberen.app.event;

/**
 * Des : 评论发送成功
 */
public class CommentSuccessEvent {
}
