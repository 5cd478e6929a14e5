/*
 * Renders one row per spec category, each holding a flow of spec-value tags, and disables any
 * value that would not lead to a key in skuMap. Each category's checkId is the selection state,
 * and every row reads it. When a tag is built, checkCurrentEnable merges the selections from
 * getSelectedItem with the candidate value and looks up the joined key. An enabled tap updates
 * checkId, calls the outside listener and rebinds every row, so each tag's enable state is
 * recomputed.
 */
package com.quaberen.app.module.discovery.adapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.discovery.product.DiscoveryProductSkuItemBean;
import com.quaberen.app.model.bean.discovery.product.DiscoveryProductSpecCateBean;
import com.quaberen.app.model.bean.discovery.product.DiscoveryProductSpecItemBean;
import com.quaberen.app.view.flow.FlowLayout;
import com.quaberen.app.view.flow.TagAdapter;
import com.quaberen.app.view.flow.TagFlowLayout;
import com.quaberen.app.view.flow.TagView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DiscoveryProductSkuAdapter extends BaseQuickAdapter<DiscoveryProductSpecCateBean, BaseViewHolder> {
    /**
     * Keys are sorted spec value ids joined by ";", as built in checkCurrentEnable; when null, no
     * tag is ever enabled.
     */
    private Map<String, DiscoveryProductSkuItemBean> skuMap;
    private OnTagClickListener onTagClickListener;
    /**
     * Index of the tag to highlight in the row being bound; it is shared by all rows, so each bind
     * resets it to -1.
     */
    private int checkedPosition = -1;

    public DiscoveryProductSkuAdapter(List<DiscoveryProductSpecCateBean> data, Map<String, DiscoveryProductSkuItemBean> skuMap) {
        super(R.layout.item_discovery_product_sku, data);
        this.skuMap = skuMap;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final DiscoveryProductSpecCateBean item) {
        holder.setText(R.id.sku_name, item.specName);
        final TagFlowLayout tagLayout = holder.getView(R.id.sku_tag);
        if (item.specList != null) {
            checkedPosition = -1;
            final TagAdapter<DiscoveryProductSpecItemBean> adapter = new TagAdapter<DiscoveryProductSpecItemBean>(item.specList) {
                @Override
                public View getView(FlowLayout parent, int position, DiscoveryProductSpecItemBean t) {
                    return createTagView(parent, position, t);
                }

                public View createTagView(FlowLayout parent, int position, DiscoveryProductSpecItemBean t) {
                    TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_tag_discovery_product_detail_sku, tagLayout, false);
                    view.setText(t.specValueName);
                    // The row's adapter position indexes getData(), so the candidate replaces this
                    // category's own selection instead of adding to it.
                    t.enable = checkCurrentEnable(holder.getAdapterPosition(), t.specValueId);
                    view.setEnabled(t.enable);
                    if (item.checkId == t.specValueId) {
                        checkedPosition = position;
                    }
                    return view;
                }
            };
            tagLayout.setAdapter(adapter);
            // Passes -1 when no tag built so far matched checkId, leaving nothing highlighted.
            adapter.setSelected(checkedPosition);
            tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(TagView tagView, int position, FlowLayout parent) {
                    // Taps on disabled tags change nothing, yet still return true.
                    if (adapter.getItem(position).enable) {
                        DiscoveryProductSpecItemBean bean = adapter.getItem(position);
                        // Tapping the checked tag clears the category to -1; tapping another sets
                        // its id, replacing the old one since a category holds a single id.
                        if (tagView.isChecked()) {
                            item.checkId = -1;
                        } else {
                            item.checkId = bean.specValueId;
                        }
                        adapter.setSelected(tagView.isChecked() ? -1 : position);
                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick();
                        }
                        // Rebinds all rows because a choice in one category changes which values
                        // stay available in the others.
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick();
    }

    /**
     * Example: category 0 holds 12 and category 2 holds 3; testing 5 for category 1 collects [12,
     * 5, 3], which sorts to [3, 5, 12], giving the key "3;5;12". Sorting makes the key independent
     * of category order, and values below zero are dropped.
     */
    public boolean checkCurrentEnable(int position, int specValueId) {
        boolean result = false;
        SparseIntArray array = getSelectedItem();
        array.put(position, specValueId);
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            Integer item = array.valueAt(i);
            if (item >= 0) {
                list.add(item);
            }
        }
        Collections.sort(list);
        if (skuMap != null && skuMap.containsKey(TextUtils.join(";", list))) {
            result = true;
        }
        return result;
    }

    /**
     * Maps data index to checkId for categories with a choice (checkId >= 0); it is empty when
     * nothing is selected.
     */
    public SparseIntArray getSelectedItem() {
        SparseIntArray array = new SparseIntArray();
        for (int i = 0; i < getData().size(); i++) {
            DiscoveryProductSpecCateBean item = getData().get(i);
            if (item.checkId >= 0) {
                array.put(i, item.checkId);
            }
        }
        return array;
    }
}
