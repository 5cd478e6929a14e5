/*
 * Wraps any payload in data as a list row whose item type comes from the public type field.
 */
package com.quaberen.app.model.bean.discovery;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DiscoveryPreferenceDetailItemBean<T> implements MultiItemEntity {
    public int type;
    public T data;

    @Override
    public int getItemType() {
        return type;
    }
}
