/*
 * Until they are filled in, the three fields hold null, false and 0.
 */
package com.quaberen.app.model.bean.note;

/**
 * 不带数据的返回；id、isAdd、count 由调用方在成功后填入再交给 View
 */
public class EmptyBean {
    public String id;
    public boolean isAdd;
    public int count;
}
