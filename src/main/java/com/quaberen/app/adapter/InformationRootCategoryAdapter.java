/*
 * Shows category icons and names in a RecyclerView whose visible rows can be collapsed to one row
 * of four or expanded to all. getItemCount limits the items while collapsed. The constructor and
 * setCollapse size the RecyclerView's height at 85 dp per row of four. The RecyclerView must
 * already have LinearLayout params, since they are cast and edited directly.
 */
package com.quaberen.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseRecyclerAdapter;
import com.quaberen.app.base.RecyclerHolder;
import com.quaberen.app.entity.InfoCateEntity;
import com.quaberen.app.utils.DisplayUtil;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;

import java.util.Collection;

public class InformationRootCategoryAdapter
        extends BaseRecyclerAdapter<InfoCateEntity.DataEntity.CategoryEntity> {
    /**
     * Starts collapsed; setCollapse is the only place it changes.
     */
    private boolean collapsed = true;
    private RecyclerView recyclerView;

    public InformationRootCategoryAdapter(RecyclerView mRecyclerView,Collection<InfoCateEntity.DataEntity.CategoryEntity> datas) {
        this(mRecyclerView,datas,R.layout.adapter_information_root_category_item);
    }


    public InformationRootCategoryAdapter(RecyclerView mRecyclerView,Collection<InfoCateEntity.DataEntity.CategoryEntity> datas, int localLayoutId) {
        super(mRecyclerView,datas, localLayoutId);
        this.recyclerView = mRecyclerView;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        int lines = ceilDiv(datas.size(),4);
        // Field initialisers run before this body, so in the constructor this branch always takes
        // the collapsed height.
        if (collapsed){
            params.height = DisplayUtil.dip2px(cxt, 85);
        }else {
            params.height = lines * DisplayUtil.dip2px(cxt, 85);
        }
        recyclerView.setLayoutParams(params);
    }

    @Override
    public void convert(RecyclerHolder holder, InfoCateEntity.DataEntity.CategoryEntity item, int position, boolean isScrolling) {
        holder.setText(R.id.category_title,item.getCatname());
        ImageView cateIcon = holder.getView(R.id.category_icon);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.getImg_url())
                .errorHolder(R.drawable.ic_info_loading_def)
                .imgView(cateIcon)
                .build();
        ImageLoaderUtil.getInstance().loadImage(cxt,imageLoader);
    }

    /**
     * Rounds the quotient up: 9 items over 4 columns gives 9 / 4 + 1 = 3 rows, 8 gives 2, and 0
     * gives 0. y must be non-zero.
     */
    private int ceilDiv(int x,int y){
        return x == 0 ? 0 : x % y == 0 ? x/y : x/y + 1;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        // While collapsed at most four items are bound: 6 categories give 4, and 3 give 3.
        if (collapsed) {
            if (realDatas.size() <= 4) {
                itemCount = realDatas.size();
            }else {
                itemCount = 4;
            }
        }else {
            itemCount = realDatas.size();
        }
        return itemCount;
    }

    /**
     * Only the flag and the height change here. The caller refreshes the adapter so the new
     * getItemCount takes effect.
     */
    public void setCollapse(boolean isCollapse) {
        this.collapsed = isCollapse;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The expanded height counts rows from the full data set: 10 categories give 3 rows of 85
        // dp each.
        int lines = ceilDiv(realDatas.size(),4);
        if (collapsed){
            params.height = DisplayUtil.dip2px(cxt, 85);
        }else {
            params.height = lines * DisplayUtil.dip2px(cxt, 85);
        }
        recyclerView.setLayoutParams(params);
    }

    public boolean isCollapse() {
        return collapsed;
    }
}
