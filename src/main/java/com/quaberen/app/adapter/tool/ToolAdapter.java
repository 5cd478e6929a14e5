/*
 * Binds the tool grid grouped into sections, with headers showing a title and items showing a
 * tool's name, new tag and icon. In edit mode, item rows get an edit background and a checkbox
 * that is shown only for tools with status 99 and is ticked when is_home is 1. setEdit only stores
 * the flag, so the caller must refresh the adapter for rows to redraw.
 */
package com.quaberen.app.adapter.tool;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.model.bean.tool.index.ToolItemBean;
import com.quaberen.app.model.bean.tool.index.ToolSectionItemBean;
import com.quaberen.core.imageloader.ImageLoader;
import com.quaberen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class ToolAdapter extends BaseSectionQuickAdapter<ToolSectionItemBean, BaseViewHolder>{

    private boolean editMode = false;

    public ToolAdapter(int layoutResId, int sectionHeadResId, List<ToolSectionItemBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public void setEdit(boolean editMode){
        this.editMode = editMode;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final ToolSectionItemBean item) {
        helper.setText(R.id.txt_title,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolSectionItemBean item) {
        ToolItemBean cate = item.t;
        // An item entry without a tool bean returns early and leaves the row as its previous
        // binding left it.
        if (cate==null){
            return;
        }
        helper.setText(R.id.txt_name,cate.tool_name)
              .setGone(R.id.new_tag,cate.is_new==1);

        ImageView image = helper.getView(R.id.img_icon);
        ImageLoader request = new ImageLoader.Builder().url(cate.tool_picture).imgView(image).build();
        ImageLoaderUtil.getInstance().loadImage(mContext,request);
        // When hidden, the checkbox is made invisible rather than gone, so it keeps its space in
        // the layout.
        helper.setVisible(R.id.ckb_sel,editMode&&cate.status==99);
        helper.setBackgroundRes(R.id.rll_content,editMode?R.drawable.bg_tool_item_edit: android.R.color.transparent);
        // The checked state is applied even while the checkbox is hidden, so it is already correct
        // when edit mode shows it.
        helper.setChecked(R.id.ckb_sel,cate.is_home==1);
    }

}
