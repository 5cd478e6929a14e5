/*
 * Groups the breeding items that share one long date_info value.
 */
package com.quaberen.app.model.bean.home.breeding;

import java.util.List;

public class BreedingIndexItemBean {
    public long date_info;
    public List<BreedingItemBean> data_list;
    
    
}
