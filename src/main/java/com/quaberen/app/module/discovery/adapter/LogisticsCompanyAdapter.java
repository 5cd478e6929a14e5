/*
 * Binds each logistics company by writing its companyName into the title view of the
 * item_logistics_company row layout.
 */
package com.quaberen.app.module.discovery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.discovery.LogisticsCompanyItemBean;

import java.util.List;

public class LogisticsCompanyAdapter extends BaseQuickAdapter<LogisticsCompanyItemBean, BaseViewHolder> {
    public LogisticsCompanyAdapter(List<LogisticsCompanyItemBean> data) {
        super(R.layout.item_logistics_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsCompanyItemBean item) {
        helper.setText(R.id.title, item.companyName);
    }
}
