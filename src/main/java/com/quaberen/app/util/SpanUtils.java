/*
 * Builds styled text one segment at a time. Each append first flushes the styles collected so far
 * onto the previous segment through applyStyle, and then marks where the new segment starts. The
 * setters therefore only record pending styles, and these land on the segment that was appended
 * last. For the example shown, the second append puts the 12dp size on "¥" at [0,1). Then create
 * puts bold on "9.90" at [1,5).
 */
package com.quaberen.app.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.quaberen.app.application.QuabeRenApplication;
import com.quaberen.app.utils.span.MyImageSpan;

/**
 * 富文本拼接：append 一段文字后，紧跟的 setXxx 作用于这一段；create 返回拼好的文字。
 * <pre>
 * new SpanUtils().append("¥").setFontSize(12, true).append("9.90").setBold().create();
 * </pre>
 */
public class SpanUtils {

    /** appendImage 对齐方式：底部对齐 */
    public static final int ALIGN_BOTTOM = 0;
    /** appendImage 对齐方式：基线对齐 */
    public static final int ALIGN_BASELINE = 1;
    /** appendImage 对齐方式：与文字垂直居中 */
    public static final int ALIGN_CENTER = 2;

    private static final String PLACEHOLDER = " ";

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    /** Start of the segment the setters apply to, -1 when none. */
    private int mStart = -1;
    /**
     * Pending styles for the current segment. applyStyle resets them after each flush, so styles
     * never carry over to the next segment.
     */
    private Integer mForegroundColor;
    private int mFontSize = -1;
    private boolean mFontSizeIsDp;
    private float mProportion = -1;
    private boolean mStrikethrough;
    private boolean mBold;

    public SpanUtils append(@NonNull CharSequence text) {
        applyStyle();
        mStart = mBuilder.length();
        mBuilder.append(text);
        return this;
    }

    public SpanUtils appendLine() {
        return append("\n");
    }

    public SpanUtils appendLine(@NonNull CharSequence text) {
        // The newline is part of the same segment, so any styles set next also cover it.
        return append(text + "\n");
    }

    /**
     * 空白，size 为像素宽度
     */
    public SpanUtils appendSpace(int size) {
        // Pending styles are flushed and mStart becomes -1 without being set again. Setters called
        // right after appendSpace or appendImage are then cleared at the next flush and apply to
        // nothing.
        applyStyle();
        int start = mBuilder.length();
        mBuilder.append(PLACEHOLDER);
        // SpaceSpan reports size as its width and draws nothing, so the placeholder character
        // shows as blank space of that many pixels.
        mBuilder.setSpan(new SpaceSpan(size), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils appendImage(int resourceId) {
        return appendImage(resourceId, ALIGN_BOTTOM);
    }

    /**
     * 图片，align 为 ALIGN_BOTTOM / ALIGN_BASELINE / ALIGN_CENTER
     */
    public SpanUtils appendImage(int resourceId, int align) {
        applyStyle();
        int start = mBuilder.length();
        mBuilder.append(PLACEHOLDER);
        ImageSpan span;
        // Any align value other than ALIGN_CENTER or ALIGN_BASELINE, such as 7, ends in
        // ImageSpan.ALIGN_BOTTOM.
        if (align == ALIGN_CENTER) {
            span = new MyImageSpan(QuabeRenApplication.getContext(), resourceId);
        } else {
            span = new ImageSpan(QuabeRenApplication.getContext(), resourceId,
                    align == ALIGN_BASELINE ? ImageSpan.ALIGN_BASELINE : ImageSpan.ALIGN_BOTTOM);
        }
        mBuilder.setSpan(span, start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mForegroundColor = color;
        return this;
    }

    /**
     * 字号，isDp 为 true 时单位为 dp，否则为像素
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        mFontSize = size;
        mFontSizeIsDp = isDp;
        return this;
    }

    /**
     * 字号相对比例，1.5f 即 1.5 倍
     */
    public SpanUtils setFontProportion(float proportion) {
        mProportion = proportion;
        return this;
    }

    public SpanUtils setStrikethrough() {
        mStrikethrough = true;
        return this;
    }

    public SpanUtils setBold() {
        mBold = true;
        return this;
    }

    /**
     * create() flushes the last segment and returns the live builder itself. Appending after
     * create() changes text that was already returned.
     */
    public SpannableStringBuilder create() {
        applyStyle();
        return mBuilder;
    }

    /**
     * Puts the pending styles on the last appended text and clears them.
     */
    private void applyStyle() {
        // Styles are applied only when there is a current segment that is not empty. Setters
        // called before the first append, or an append of "", leave no span.
        if (mStart >= 0 && mStart < mBuilder.length()) {
            int end = mBuilder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (mForegroundColor != null) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), mStart, end, flag);
            }
            // A size of 0 or below means no size was set, and the same holds for a proportion of 0
            // or below.
            if (mFontSize > 0) {
                mBuilder.setSpan(new AbsoluteSizeSpan(mFontSize, mFontSizeIsDp), mStart, end, flag);
            }
            if (mProportion > 0) {
                mBuilder.setSpan(new RelativeSizeSpan(mProportion), mStart, end, flag);
            }
            if (mStrikethrough) {
                mBuilder.setSpan(new StrikethroughSpan(), mStart, end, flag);
            }
            if (mBold) {
                mBuilder.setSpan(new StyleSpan(Typeface.BOLD), mStart, end, flag);
            }
        }
        mStart = -1;
        mForegroundColor = null;
        mFontSize = -1;
        mFontSizeIsDp = false;
        mProportion = -1;
        mStrikethrough = false;
        mBold = false;
    }

    /**
     * Blank of a fixed pixel width.
     */
    private static class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        /**
         * No font metrics are changed here, so the space keeps the line height of the surrounding
         * text.
         */
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        }
    }
}
