/*
 * Binds a two-level expandable list in which level-0 rows are categories that expand or collapse
 * their child entries on tap, and level-1 rows are entries that open a detail screen. Category
 * rows keep their arrow icon in step with the expandState map, keyed by category id, which the
 * click handler writes and binding reads. resetExpandState empties that map so every category
 * draws with its default arrow again. Both row types bind through the shared ids txt_title and
 * lly_layout.
 */
package com.quaberen.app.adapter.tool;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.R;
import com.quaberen.app.activity.tool.EncyclopediasDetailsActivity;
import com.quaberen.app.api.ApiManager;
import com.quaberen.app.model.tool.EncyclopediasListBean;

import java.util.HashMap;
import java.util.List;

public class EncyclopediasListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    /**
     * View-type keys that addItemType maps to layouts; convert casts by them, so a type-0 entity
     * must be a ListBean and a type-1 entity a DictListBean, or the cast fails.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Category id to the state recorded by the last toggle; a missing key means no recorded tap,
     * and binding then keeps the default right arrow.
     */
    private HashMap<String,Boolean>  expandState = new HashMap<>();

    public EncyclopediasListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.adapter_encyclopedias_title_item);
        addItemType(TYPE_LEVEL_1, R.layout.adapter_encyclopedias_value_item);

    }

    //页面刷新时清除原有的数据
    public void resetExpandState(){
       // Clearing before the refresh makes every category rebind with no recorded state, so all
       // arrows show right.
       expandState.clear();
       notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final EncyclopediasListBean.ListBean bean = (EncyclopediasListBean.ListBean) item;
                holder.setText(R.id.txt_title, bean.getCat_name());

                // The default icon is set first so a recycled holder never carries another
                // category's downward arrow; the map only overrides it below.
                holder.setImageResource(R.id.img_right, R.drawable.ico_encyclopedias_right);

                //便利状态存储集合来查看data的展开状态是否和对应的状态匹配
                if (expandState.get(bean.getCat_id())!=null){
                    if (expandState.get(bean.getCat_id())){
                        holder.setVisible(R.id.img_right, false);
                        holder.setImageResource(R.id.img_right, R.drawable.ico_encyclopedias_bottom);
                        holder.setVisible(R.id.img_right, true);
                    }else {
                        holder.setVisible(R.id.img_right, false);
                        holder.setImageResource(R.id.img_right, R.drawable.ico_encyclopedias_right);
                        holder.setVisible(R.id.img_right, true);
                    }
                }



                // The position is read at click time rather than bind time, because expanding or
                // collapsing rows above shifts this row's adapter position.
                holder.getView(R.id.lly_layout).setOnClickListener(new View.OnClickListener() {                    @Override
                    public void onClick(View v) {
                        try {
                            int pos = holder.getAdapterPosition();
                            if (bean.isExpanded()) {
                                collapse(pos);
                            } else {
                                expand(pos);
                            }

                            // A category with no sub items still runs expand or collapse, but
                            // nothing is recorded, so its arrow stays pointing right.
                            if (bean.getSubItems()==null||bean.getSubItems().size()==0){
                                return;
                            }
                            //记录状态
                            if (expandState.get(bean.getCat_id())!=null&&expandState.get(bean.getCat_id())){
                                expandState.put(bean.getCat_id(),false);
                            }else {
                                expandState.put(bean.getCat_id(),true);
                            }
                        } catch (Exception e) {

                        }

                    }
                });
                break;
            case TYPE_LEVEL_1:
                final EncyclopediasListBean.ListBean.DictListBean dictListBean = (EncyclopediasListBean.ListBean.DictListBean) item;
                holder.setText(R.id.txt_title, dictListBean.getDict_name());

                holder.getView(R.id.lly_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the entry's dict id, name and id under DICT_ID, TITLE and
                        // SELECT_ID, then sends the "baike_entry_detail" event with the listener
                        // itself as the first argument.
                        Intent intent = new Intent(v.getContext(),EncyclopediasDetailsActivity.class);
                        intent.putExtra("DICT_ID",dictListBean.getDict_id());
                        intent.putExtra("TITLE",dictListBean.getDict_name());
                        intent.putExtra("SELECT_ID",dictListBean.getId());
                        v.getContext().startActivity(intent);
                        ApiManager.getInstance().dmpEvent(this, "baike_entry_detail");

                    }
                });
                break;
        }
    }
}
