/*
 * Fills one answer row from an answer entity. It colours the formatted question in two tones, sets
 * the user name, content and both counts, and turns the update time into display text. It then
 * starts loading the avatar through the shared ImageLoaderUtil instance. Missing or unparseable
 * times fall back to the current moment, so every row shows some time.
 */
package com.quaberen.app.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.WonderfulAnswerEntity;
import com.quaberen.app.utils.TimeUtils;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class WonderfulAnswerAdapter extends BaseQuickAdapter<WonderfulAnswerEntity.DataEntity.InfoEntity, BaseViewHolder> {

    public WonderfulAnswerAdapter(List<WonderfulAnswerEntity.DataEntity.InfoEntity> data) {
        super(R.layout.adapter_wonderful_answer_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WonderfulAnswerEntity.DataEntity.InfoEntity item) {
        TextView textView = helper.getView(R.id.title);
        // The first four characters of the formatted string get the grey span and the rest get the
        // dark one; for a 20-character result that is [0,4) grey and [4,20) dark. The string must
        // be at least four characters long, or setSpan throws.
        String question = mContext.getString(R.string.answer_format, item.getQuestion());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(question);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(138, 138, 138)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(43, 43, 43)), 4, question.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
        helper.setText(R.id.user_name, item.getUsername()).
                setText(R.id.content, item.getContent()).setText(R.id.msg_count, item.getComment_count())
                .setText(R.id.zan_count, item.getPraise_count());
        // The stored value is whole seconds as text. It is multiplied by 1000 in long arithmetic
        // before formatting, so "1500000000" becomes 1500000000000 milliseconds.
        if (item.getUpdatetime() != null && !item.getUpdatetime().equals("")) {
            try {
                helper.setText(R.id.post_time, TimeUtils.format(Long.parseLong(item.getUpdatetime()) * 1000));
            } catch (NumberFormatException e) {
                helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
                e.printStackTrace();
            }
        } else {
            helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
        }
        RoundedImageView imageView = helper.getView(R.id.user_avatar);
        // A new loader description is built on each bind, with the default avatar as placeholder,
        // and is handed to the singleton, which does the actual loading into this row's view.
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.getHead_url()).placeHolder(R.drawable.ic_def_avatar).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}
