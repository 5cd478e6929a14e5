/*
 * Binds Hotspot entries to a row with title, content and an image loaded straight through Glide
 * with a cross-fade, not through the shared ImageLoaderUtil the other list adapters use.
 */
package com.quaberen.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.Hotspot;

import java.util.List;

public class KnowledgeAdapter extends BaseQuickAdapter<Hotspot,BaseViewHolder> {


    public KnowledgeAdapter(List<Hotspot> data) {
        super(R.layout.adapter_knowledge_list_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hotspot item) {
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.content,item.getContent());
        ImageView image = helper.getView(R.id.image);
        Glide.with(mContext).load(item.getImage()).crossFade().into(image);
    }

}
