/*
 * Fills a community post row with the author name, the message flattened to one line, the forum
 * name, and the view and reply counts. It also shows the subject, with an icon in front for digest
 * posts, plus the post time and a round avatar. The author name is masked when it looks like a
 * phone number or an email. Each bind reads only the item and shared resources, so rows can be
 * rebound in any order.
 */
package com.quaberen.app.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.ForumIndexEntity;
import com.quaberen.app.utils.RegularUtil;
import com.quaberen.app.utils.TimeUtils;
import com.quaberen.app.utils.span.MyImageSpan;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 知母园 -- 热门精华
 */

public class CommunityHotAdapter extends BaseQuickAdapter<ForumIndexEntity.DataEntity.NewbbsEntity.ListEntity, BaseViewHolder> {

    private String marker = "&";

    public CommunityHotAdapter(List<ForumIndexEntity.DataEntity.NewbbsEntity.ListEntity> data) {
        super(R.layout.adapter_community_hot_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumIndexEntity.DataEntity.NewbbsEntity.ListEntity item) {
        // The mobile mask keeps the first three and last four of eleven digits, so 12345678901
        // becomes 123****8901.
        if (RegularUtil.isMobileNO(item.getAuthor())) {
            helper.setText(R.id.user_name, item.getAuthor().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        } else if (RegularUtil.isEmail(item.getAuthor())) {
            helper.setText(R.id.user_name, item.getAuthor().replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4"));
        } else {
            helper.setText(R.id.user_name, item.getAuthor());
        }
        // Carriage returns, line feeds and ideographic spaces (U+3000) are removed so the preview
        // text runs on as one line.
        helper.setText(R.id.content, item.getMessage().replaceAll("\\r", "").replaceAll("\\n", "").replaceAll("\\u3000", ""))
                .setText(R.id.from, item.getName());
        helper.setText(R.id.preview_count, mContext.getString(R.string.read_count_format, item.getViews()));
        helper.setText(R.id.message_count, mContext.getString(R.string.reply_count_format, item.getReplies()));
        TextView textView;
        textView = helper.getView(R.id.title);
        String sContent = item.getSubject();
        // The digest field is text parsed as an integer, and any value above zero marks the post
        // for the icon. The icon is built with the same placeholder-and-span steps as the saved
        // post rows.
        if (item.getDigest() != null
                && Integer.parseInt(item.getDigest()) > 0) {
            //设置占位符,空格预留
            String str = " ";
            String textStr = str + sContent;
            String text = marker + textStr;
            //设置匹配字段，即SpannableString其值
            SpannableStringBuilder ss = new SpannableStringBuilder(text);
            //创建正则表达式匹配
            Pattern pattern = Pattern.compile(marker);
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                //把标记变成精华图标
                ss.setSpan(new MyImageSpan(mContext, R.drawable.ic_cream), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(ss);
        } else {
            textView.setText(sContent);
        }
        // The dateline is in seconds and is scaled to milliseconds, so 1500000000 becomes
        // 1500000000000. An empty, missing or unparseable value shows the current time instead.
        if (item.getDateline() != null
                && !item.getDateline().equals("")) {
            try {
                helper.setText(R.id.post_time, TimeUtils.format(Long.parseLong(item.getDateline()) * 1000));
            } catch (NumberFormatException e) {
                helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
                e.printStackTrace();
            }
        } else {
            helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
        }
        RoundedImageView imageView = helper.getView(R.id.user_avatar);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.getHead_url())
                .circle(true)
                .placeHolder(R.drawable.ic_def_avatar)
                .imgView(imageView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}
