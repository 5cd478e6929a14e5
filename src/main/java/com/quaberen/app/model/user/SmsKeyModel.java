/*
 * Response model carrying one string field, key, filled by field name.
 */
package com.quaberen.app.model.user;

import com.quaberen.core.model.BaseModel;

/**
 * 发短信验证码前取得的 key，随验证码一起提交。
 */
public class SmsKeyModel extends BaseModel {
    public String key;
}
