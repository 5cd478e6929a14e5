/*
 * Builds styled text that starts from the text given to getBuilder. The builder can hold a click
 * span and a relative size, and both apply to the segment appended last. Each append flushes the
 * pending span and size onto the previous segment before the new one begins, and create flushes
 * the final segment.
 */
package com.quaberen.app.util;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 富文本构建：getBuilder(text) 开始，append 续接，setXxx 作用于最后一段文字。
 * 可点击文字要求 TextView 设置 LinkMovementMethod。
 */
public class SpannableStringUtils {

    private SpannableStringUtils() {
        throw new AssertionError();
    }

    public static Builder getBuilder(@NonNull CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        /**
         * mStart starts at 0, so setters called right after getBuilder apply to the initial text.
         */
        private int mStart;
        private ClickableSpan mClickSpan;
        private float mProportion = -1;

        private Builder(@NonNull CharSequence text) {
            mStart = 0;
            mBuilder.append(text);
        }

        public Builder append(@NonNull CharSequence text) {
            applyStyle();
            mStart = mBuilder.length();
            mBuilder.append(text);
            return this;
        }

        public Builder setClickSpan(@NonNull ClickableSpan clickSpan) {
            mClickSpan = clickSpan;
            return this;
        }

        /**
         * 字号相对比例
         */
        public Builder setProportion(float proportion) {
            mProportion = proportion;
            return this;
        }

        public SpannableStringBuilder create() {
            applyStyle();
            return mBuilder;
        }

        private void applyStyle() {
            int end = mBuilder.length();
            // An empty segment gets no span. The pending values are cleared either way, so they
            // never move on to the next segment.
            if (mStart < end) {
                if (mClickSpan != null) {
                    // The ClickableSpan object itself is attached rather than a copy, so passing
                    // the same object for two segments leaves one span.
                    mBuilder.setSpan(mClickSpan, mStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (mProportion > 0) {
                    mBuilder.setSpan(new RelativeSizeSpan(mProportion), mStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mClickSpan = null;
            mProportion = -1;
        }
    }
}
