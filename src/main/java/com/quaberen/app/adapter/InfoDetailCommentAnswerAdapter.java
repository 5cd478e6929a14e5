/*
 * Binds comment replies to a single row layout. Each row shows flattened content, the user's
 * level, a post time converted from seconds, a circular avatar with a default image, and a
 * username masked when it matches a phone-number or email pattern.
 */
package com.quaberen.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.InfoDetailEntity;
import com.quaberen.app.utils.RegularUtil;
import com.quaberen.app.utils.TimeUtils;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class InfoDetailCommentAnswerAdapter
        extends BaseQuickAdapter<InfoDetailEntity.DataEntity.InfoEntity.CommentsEntity.ListEntity,BaseViewHolder> {


    public InfoDetailCommentAnswerAdapter(List<InfoDetailEntity.DataEntity.InfoEntity.CommentsEntity.ListEntity> datas) {
        super(R.layout.adapter_info_detail_comment_answer_list_item,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoDetailEntity.DataEntity.InfoEntity.CommentsEntity.ListEntity item) {
        // Carriage returns, line feeds and U+3000 ideographic spaces are stripped, and a null
        // content would throw here.
        helper.setText(R.id.content, item.getContent().replaceAll("\\r", "").replaceAll("\\n", "").replaceAll("\\u3000", ""))
                .setText(R.id.user_level, item.getGrouptitle());
        // The seconds value is multiplied by 1000 for TimeUtils.format. A null, empty or
        // unparsable value falls back to the current time, so the field is never blank.
        if (item.getCreat_at() != null && !item.getCreat_at().equals("")) {
            try {
                helper.setText(R.id.post_time, TimeUtils.format(Long.parseLong(item.getCreat_at()) * 1000));
            } catch (NumberFormatException e) {
                helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
                e.printStackTrace();
            }
        }else {
            helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
        }
        RoundedImageView userAvatar = helper.getView(R.id.user_avatar);
        ImageLoader avatarLoader = new ImageLoader.Builder()
                .url(item.getUrl_head())
                .circle(true)
                .placeHolder(R.drawable.ic_def_avatar)
                .imgView(userAvatar)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext,avatarLoader);
        // Masks the middle four digits of an eleven-digit run, for example "12345678901" to
        // "123****8901".
        if (RegularUtil.isMobileNO(item.getUsername())) {
            helper.setText(R.id.user_name, item.getUsername().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }else if (RegularUtil.isEmail(item.getUsername())) {
            helper.setText(R.id.user_name, item.getUsername().replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)","$1****$3$4"));
        }else {
            helper.setText(R.id.user_name,item.getUsername());
        }
    }
}
