/*
 * Shows recipe effect categories as a single-selection list. setItemChecked records the chosen
 * position in a position-keyed boolean array and triggers a rebind. convert then paints a checked
 * row white with red text, and every other row transparent with dark grey text.
 */
package com.quaberen.app.adapter.tool;

import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.tool.RecipeEffectsBean;

import java.util.List;

public class NutritionRecipesCateAdapter extends BaseQuickAdapter<RecipeEffectsBean,BaseViewHolder> {

    /**
     * -1 means nothing is selected yet, so the first setItemChecked has no previous row to clear.
     */
    private //当前选中的位置
            int  selectedPosition =  -1;

    private SparseBooleanArray checkedStates;

    public NutritionRecipesCateAdapter(List<RecipeEffectsBean> data) {
        super(R.layout.adapter_nutrition_recipes_cate_item, data);
        // The initial capacity comes from the list size at construction; the array still grows for
        // later positions, and any unset position reads as false.
        checkedStates = new SparseBooleanArray(data.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipeEffectsBean item) {
        helper.getView(R.id.view_line);
        TextView tv_name = helper.getView(R.id.tv_name);
        // Selection is looked up by adapter position, not by item, so if the data is replaced or
        // reordered the highlight stays on the same position.
        if (!checkedStates.get(helper.getAdapterPosition())) {//未被选中
            helper.itemView.setBackgroundResource(android.R.color.transparent);
            tv_name.setTextColor(Color.parseColor("#333333"));
        } else {
            helper.itemView.setBackgroundColor(Color.WHITE);
            tv_name.setTextColor(Color.parseColor("#FD7072"));
        }
        tv_name.setText(item.effect_name);

    }
    //记录选中状态
    public void setItemChecked(int position) {
        // The old position is reset before the new one is set. Selecting the already selected
        // position therefore keeps it.
        if (selectedPosition>-1){
            checkedStates.put(selectedPosition, false);
            notifyItemChanged(selectedPosition);
        }
        checkedStates.put(position, true);
        // Rebinds every row, which also redraws the newly checked position along with the one
        // cleared above.
        notifyDataSetChanged();
        selectedPosition = position;
    }
}
