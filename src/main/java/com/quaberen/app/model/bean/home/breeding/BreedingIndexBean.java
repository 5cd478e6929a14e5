/*
 * Extends the shared list item with formatList, a list of multi-type entries kept in display
 * order.
 */
package com.quaberen.app.model.bean.home.breeding;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.bean.common.CommonListItem;

import java.util.List;

public class BreedingIndexBean<T> extends CommonListItem<T>{
    public List<MultiItemEntity> formatList;
}
