/*
 * Binds post list entries to rows of adapter_my_post_list_item: a title that gains a leading icon
 * when the post's digest value is positive, a post time, a type name, the message text with
 * payment tags removed, and view and reply counts. Each call to convert rebuilds every field from
 * the item, so a recycled row keeps nothing from its earlier item.
 */
package com.quaberen.app.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaberen.app.R;
import com.quaberen.app.entity.PostListEntity;
import com.quaberen.app.utils.TimeUtils;
import com.quaberen.app.utils.span.MyImageSpan;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 帖子列表adapter
 */

public class PostAdapter extends BaseQuickAdapter<PostListEntity.DataEntity.ListEntity, BaseViewHolder> {
    /**
     * Tags stripped from the message. The two zero-prefixed forms are removed before the bare one
     * so no stray digit is left: "x00online_alipay" becomes "x", whereas removing the bare tag
     * first would leave "x00".
     */
    private static final String singleZeroAlipayTag = "0online_alipay";
    private static final String doubleZeroAlipayTag = "00online_alipay";
    private static final String alipayTag = "online_alipay";

    /**
     * Marker character put in front of a digest title. It is also compiled as a regex, so it must
     * stay a character with no special regex meaning.
     */
    private String digestPrefix = "&";

    public PostAdapter(List<PostListEntity.DataEntity.ListEntity> list) {
        super(R.layout.adapter_my_post_list_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostListEntity.DataEntity.ListEntity item) {
        TextView titleView = helper.getView(R.id.title);
        String title = item.getSubject();
        if (item.getDigest() != null && Integer.parseInt(item.getDigest()) > 0) {
            // The space keeps the icon off the subject's first character: for subject "Hi" the
            // text becomes "& Hi" and the span covers indices 0 to 1.
            title = " ".concat(title);
            String text = digestPrefix.concat(title);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            Pattern pattern = Pattern.compile(digestPrefix);
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                // Only the leading "&" gets an icon, not
                // any in the subject itself.
                ssb.setSpan(
                        new MyImageSpan(mContext, R.drawable.ic_cream),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleView.setText(ssb);
        } else {
            titleView.setText(title);
        }


        // The dateline holds seconds and is multiplied by 1000 for TimeUtils, so "60" becomes
        // 60000. A missing, empty or unparsable dateline shows the current time instead.
        if (item.getDateline() != null && !item.getDateline().equals("")) {
            try {
                long time = Long.parseLong(item.getDateline()) * 1000;
                helper.setText(R.id.post_time, TimeUtils.format(time));
            } catch (NumberFormatException e) {
                helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
                e.printStackTrace();
            }
        } else {
            helper.setText(R.id.post_time, TimeUtils.format(System.currentTimeMillis()));
        }

        helper.setText(R.id.type_name, item.getName());
        helper.setText(R.id.content, item.getMessage().trim()
                .replaceAll(doubleZeroAlipayTag, "")
                .replaceAll(singleZeroAlipayTag, "")
                .replaceAll(alipayTag, ""));
        helper.setText(R.id.preview_count, item.getViews());
        helper.setText(R.id.message_count, item.getReplies());

    }
}
