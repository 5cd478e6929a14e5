/*
 * Shows notices as rows in a view flipper that slides the current row up and out while the next
 * slides in from below. Each start call stops flipping, drops the old rows and builds new ones, so
 * callers can replace the notices at any time; a single notice just stays in place.
 */
package com.quaberen.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quaberen.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动的公告栏：每条公告一行，多于一条时每 3 秒向上翻到下一条，循环播放。
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final List<String> mNotices = new ArrayList<>();
    private String mNoticeText;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // This animation moves in from one full view height below to the resting spot, and the out
        // animation moves up by one height, so rows appear to scroll.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 显示一段公告文字（一条），getNoticeText 返回它。
     */
    public void startWithText(String notice) {
        // The raw text is kept even when empty or null, so getNoticeText returns exactly what was
        // passed, while the flipper then shows no row.
        mNoticeText = notice;
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(notice)) {
            list.add(notice);
        }
        startWithList(list);
    }

    /**
     * 依次滚动显示这些公告。
     */
    public void startWithList(List<String> notices) {
        stopFlipping();
        removeAllViews();
        mNotices.clear();
        // A null list leaves the view empty and stopped, just like an empty one.
        if (notices == null) {
            return;
        }
        mNotices.addAll(notices);
        for (String notice : mNotices) {
            addView(createTextView(notice));
        }
        // With one row there is nothing to flip to, so it stays static.
        if (mNotices.size() > 1) {
            startFlipping();
        }
    }

    public String getNoticeText() {
        return mNoticeText;
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.tool_text_color));
        textView.setText(text);
        return textView;
    }
}
