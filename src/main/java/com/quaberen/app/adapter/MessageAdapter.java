/*
 * Binds message entries to the system-message row. Every row gets the same system icon and label,
 * whatever the entry contains, and the entry supplies only the time text and the message body.
 */
package com.quaberen.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.MessageListEntity;

import java.util.List;

public class MessageAdapter
        extends BaseQuickAdapter<MessageListEntity.DataEntity.ListEntity, BaseViewHolder> {
    private static final int ITEM_TYPE_NOTICE = 1;
    private static final int ITEM_TYPE_SYSTEM = 3;

    public MessageAdapter(List<MessageListEntity.DataEntity.ListEntity> datas) {
        super(R.layout.adapter_message_system_list_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListEntity.DataEntity.ListEntity item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView typeName = helper.getView(R.id.type_name);
        // The icon and type name are fixed and do not depend on the item.
        Glide.with(mContext).load(R.drawable.ic_notice_system).into(icon);
        typeName.setText(R.string.message_system);
        // The dateline string is shown as received, without the seconds-to-time conversion the
        // other adapters apply.
        helper.setText(R.id.post_time, item.getDateline());
        helper.setText(R.id.post_hint, item.getMessage());
    }
}
