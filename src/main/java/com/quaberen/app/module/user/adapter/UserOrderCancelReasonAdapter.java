/*
 * Shows a single-choice list of order cancellation reasons and marks the row whose adapter
 * position equals checkedPosition. Callers read and change the selection through the getter and
 * setter.
 */
package com.quaberen.app.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;

import java.util.List;

public class UserOrderCancelReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to 0, so the first reason starts checked.
     */
    private int checkedPosition = 0;

    public UserOrderCancelReasonAdapter(List<String> data) {
        super(R.layout.item_user_order_cancel_reason_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Every rebind recomputes the check, so a recycled row drops any mark it had for a
        // different position.
        helper.setText(R.id.reason, item)
                .setChecked(R.id.reason, helper.getAdapterPosition() == getCheckedPosition());
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Stores the position only. Rows show the new check only after the adapter is notified to
     * rebind them.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }
}
