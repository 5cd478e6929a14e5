/*
 * Turns note or comment text into a styled SpannableStringBuilder in three passes over the same
 * text. URLs get clickable spans first, then @ mentions, then #topics#. The later passes skip
 * matches that start inside an earlier link span. Topics are only colored and never clickable, so
 * only URLs and mentions cause the movement method to be set. The text itself never changes, so
 * match offsets stay valid across passes.
 */
package com.quaberen.app.view.emojitextview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.activity.user.UserCenterActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 笔记、评论正文的微博式排版：
 * “@昵称” 着色，点击打开该用户的主页（UserCenterActivity 按昵称查找）；
 * “#话题#” 着色；网址着色，点击用浏览器打开。
 * 有可点击的部分时给 TextView 设置 LinkMovementMethod。
 */
public class WeiBoContentTextUtil {

    private static final Pattern AT_PATTERN = Pattern.compile("@[\\w\\u4e00-\\u9fa5\\-]+");
    /**
     * A topic needs text between two # marks on one line, so "##" or a # with no closing mark is
     * not matched.
     */
    private static final Pattern TOPIC_PATTERN = Pattern.compile("#[^#\\n]+#");
    private static final Pattern URL_PATTERN = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    private WeiBoContentTextUtil() {
    }

    public static SpannableStringBuilder getWeiBoContent(String source, final Context context, TextView textView) {
        // Null source yields an empty builder, so the method always returns non-null.
        SpannableStringBuilder builder = new SpannableStringBuilder(source == null ? "" : source);
        final int linkColor = ContextCompat.getColor(context, R.color.note_link_color);
        boolean clickable = false;

        // 网址先处理，网址里的 @ 与 # 不再单独着色
        Matcher urlMatcher = URL_PATTERN.matcher(builder);
        while (urlMatcher.find()) {
            final String url = urlMatcher.group();
            builder.setSpan(new LinkSpan(linkColor) {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK lets startActivity work even when the widget's context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    widget.getContext().startActivity(intent);
                }
            }, urlMatcher.start(), urlMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tracks whether any ClickableSpan was added, since only those need LinkMovementMethod
            // to receive taps.
            clickable = true;
        }

        Matcher atMatcher = AT_PATTERN.matcher(builder);
        while (atMatcher.find()) {
            // A match is dropped when its first character already carries a LinkSpan. An @ inside
            // a URL such as a user-info part therefore stays part of the URL link.
            if (insideLink(builder, atMatcher.start())) {
                continue;
            }
            // Drops the leading @, so "@abc" opens the user center with nickname "abc".
            final String nickname = atMatcher.group().substring(1);
            builder.setSpan(new LinkSpan(linkColor) {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(widget.getContext(), UserCenterActivity.class);
                    intent.putExtra(UserCenterActivity.NICKNAME, nickname);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    widget.getContext().startActivity(intent);
                }
            }, atMatcher.start(), atMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickable = true;
        }

        Matcher topicMatcher = TOPIC_PATTERN.matcher(builder);
        while (topicMatcher.find()) {
            if (insideLink(builder, topicMatcher.start())) {
                continue;
            }
            builder.setSpan(new ForegroundColorSpan(linkColor), topicMatcher.start(), topicMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod, ClickableSpans on a TextView do not respond to taps. A null
        // textView just gets the spans back with no movement method set.
        if (clickable && textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return builder;
    }

    private static boolean insideLink(SpannableStringBuilder builder, int index) {
        // Checks only the single character at index, not the whole match range.
        return builder.getSpans(index, index + 1, LinkSpan.class).length > 0;
    }

    /**
     * 着色、无下划线的可点击文字。
     */
    private abstract static class LinkSpan extends ClickableSpan {
        private final int mColor;

        LinkSpan(int color) {
            mColor = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mColor);
            ds.setUnderlineText(false);
        }
    }
}
