/*
 * Binds the latest questions to a single row layout. Each row shows the asker's name, question,
 * content, answer count, post time and avatar. Taps on the answer button are reported through the
 * adapter's child-click listener rather than a listener set on the view.
 */
package com.quaberen.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.LatestQuestionEntity;
import com.quaberen.app.utils.TimeUtils;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class LatestQuestionAdapter
        extends BaseQuickAdapter<LatestQuestionEntity.DataEntity.InfoEntity, BaseViewHolder> {


    public LatestQuestionAdapter( List<LatestQuestionEntity.DataEntity.InfoEntity> datas) {
        super(R.layout.adapter_latest_question_list_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, LatestQuestionEntity.DataEntity.InfoEntity item) {
        helper.setText(R.id.user_name, item.getUsername())
                .setText(R.id.title,item.getQuestion())
                .setText(R.id.content,item.getContent())
                .setText(R.id.answer_count, item.getAnswer_count());
        // addtime is in seconds and is scaled to milliseconds before formatting. A null, empty or
        // unparsable value shows the current time instead.
        if (item.getAddtime() != null && !item.getAddtime().equals("")) {
            try {
                helper.setText(R.id.post_time, TimeUtils.format(Long.parseLong(item.getAddtime()) * 1000));
            } catch (NumberFormatException e) {
                helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
                e.printStackTrace();
            }
        }else {
            helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
        }
        // Re-registered on each bind, so a recycled row keeps reporting clicks for its current
        // position.
        helper.addOnClickListener(R.id.answer_btn);
        RoundedImageView roundedImageView = helper.getView(R.id.user_avatar);
        // No circle flag is set; the rounding comes from the RoundedImageView itself.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.getHead_url())
                .placeHolder(R.drawable.ic_def_avatar)
                .imgView(roundedImageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);
    }
}
