/*
 * Binds one forum post per row: a title that gets a featured icon when its digest value is
 * positive, a flattened message preview, an author name with phone numbers and email addresses
 * partly masked, a post time, view and reply counts, and a round avatar. A missing or unparseable
 * timestamp falls back to the current time.
 */
package com.quaberen.app.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.ForumModuleEntity;
import com.quaberen.app.utils.RegularUtil;
import com.quaberen.app.utils.TimeUtils;
import com.quaberen.app.utils.span.MyImageSpan;
import com.quaberen.app.widgets.imageloader.ImageLoader;
import com.quaberen.app.widgets.imageloader.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForumModuleAdapter extends BaseQuickAdapter<ForumModuleEntity.DataEntity.BbslistEntity.ListEntity, BaseViewHolder> {
    /**
     * Literal token stripped out of the message preview.
     */
    private static final String ONLINE_ALIPAY_TAG = "online_alipay";
    // 精华帖标题前被替换成图标的占位符
    private String separator = "&";

    public ForumModuleAdapter(List<ForumModuleEntity.DataEntity.BbslistEntity.ListEntity> data) {
        super(R.layout.adapter_forum_module_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumModuleEntity.DataEntity.BbslistEntity.ListEntity item) {
        TextView titleView = (TextView) helper.getView(R.id.title);
        String title = item.getSubject();
        // A non-numeric digest makes parseInt throw out of convert; only a null digest is guarded.
        if (item.getDigest() != null && Integer.parseInt(item.getDigest()) > 0) {
            // Example: subject "Hello" becomes "& Hello"; the match is at index 0 to 1, so only
            // the "&" is replaced by the ic_cream image and the space keeps it apart from the
            // text.
            String firstTitle = " ".concat(title);
            String secondTitle = separator + firstTitle;
            SpannableStringBuilder mStringBuilder = new SpannableStringBuilder(secondTitle);
            // The separator is used as a regex. Only the leading match in the built string gets the
            // featured icon span.
            Pattern pattern0 = Pattern.compile(separator);
            Matcher matcher0 = pattern0.matcher(secondTitle);
            if (matcher0.find()) {
                mStringBuilder.setSpan(new MyImageSpan(mContext, R.drawable.ic_cream),
                        matcher0.start(), matcher0.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleView.setText(mStringBuilder);
        } else {
            titleView.setText(title);
        }
        // Removes carriage returns, line feeds, ideographic spaces (U+3000) and the tag, then
        // trims, so the preview reads as one unbroken run.
        helper.setText(R.id.content, item.getMessage().replaceAll("\\r", "").
                replaceAll("\\n", "").
                replaceAll("\\u3000", "").
                replaceAll(ONLINE_ALIPAY_TAG, "").trim());
        if (RegularUtil.isMobileNO(item.getAuthor())) {
            // Keeps the first three and last four digits: "12345678901" becomes "123****8901".
            helper.setText(R.id.user_name, item.getAuthor().
                    replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        } else if (RegularUtil.isEmail(item.getAuthor())) {
            helper.setText(R.id.user_name, item.getAuthor().
                    replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4"));
        } else {
            helper.setText(R.id.user_name, item.getAuthor());
        }

        if (item.getDateline() != null && !item.getDateline().equals("")) {
            try {
                // Dateline is in seconds and the formatter takes milliseconds, so "1500000000"
                // becomes 1500000000000.
                long mDateline = Long.parseLong(item.getDateline()) * 1000;
                helper.setText(R.id.post_time, TimeUtils.format(mDateline));
            } catch (NumberFormatException e) {
                // An unparseable dateline shows the current time rather than leaving the field
                // empty.
                helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
                e.printStackTrace();
            }
        } else {
            helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
        }

        // View and reply counts go through format strings instead of being set as raw text.
        helper.setText(R.id.preview_count, mContext.getString(R.string.read_count_format1, item.getViews()));
        helper.setText(R.id.message_count, mContext.getString(R.string.reply_count_format, item.getReplies()));

        RoundedImageView iv = (RoundedImageView) helper.getView(R.id.user_avatar);
        // Round avatar with the default avatar shown until the image loads.
        ImageLoader loader = new ImageLoader.Builder()
                .url(item.getHead_url())
                .circle(true)
                .placeHolder(R.drawable.ic_def_avatar)
                .imgView(iv)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);
    }
}
