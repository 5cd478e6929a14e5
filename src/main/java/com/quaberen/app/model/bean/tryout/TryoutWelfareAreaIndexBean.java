package com.quaberen.app.model.bean.tryout;

/**
 * 福利专区首页（调用方未读取其中的字段）
 */
public class TryoutWelfareAreaIndexBean {
}
