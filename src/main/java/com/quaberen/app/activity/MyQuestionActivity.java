/*
 * Displays a fixed sample text in which each '&' and each '@' is drawn as an inline icon instead
 * of the character. initData finds each symbol with a regex and sets a MyImageSpan over it. The
 * span resizes the line's font metrics in getSize, and draw positions the icon halfway down the
 * line.
 */
package com.quaberen.app.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.quaberen.app.R;
import com.quaberen.app.base.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <li>用图片替换文本中的符号，并让图片与文字垂直居中</li>
 */

public class MyQuestionActivity extends BaseActivity {
    private TextView displayIconView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_question);
        showHomeAsUp();
        displayIconView = (TextView) findViewById(R.id.display_icon);
    }

    @Override
    protected void initData() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("& @，dsfdsfdddd，如果fdsfs★东东哈哈哈问候问候好哇好哇问候问候问候问候问候问候问候问候呵呵呵呵");
        Pattern pattern = Pattern.compile("&");
        // The matcher runs over the same literal text the builder holds, so its start and end
        // offsets line up with the builder's characters.
        Matcher matcher = pattern.matcher("& @，dsfdsfdddd，如果fdsfs★东东哈哈哈问候问候好哇好哇问候问候问候问候问候问候问候问候呵呵呵呵");
        while (matcher.find()) {
            // Each match gets its own span instance; the exclusive-exclusive flag keeps the span
            // from growing over text typed at either edge.
            ssb.setSpan(new MyImageSpan(this, R.drawable.ic_clear_cache), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Pattern pattern2 = Pattern.compile("@");
        Matcher matcher2 = pattern2.matcher("& @，dsfdsfdddd，如果fdsfs★东东哈哈哈问候问候好哇好哇问候问候问候问候问候问候问候问候呵呵呵呵");
        while (matcher2.find()) {
            ssb.setSpan(new MyImageSpan(this, R.drawable.ic_about_us), matcher2.start(), matcher2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        displayIconView.setText(ssb);
    }

    @Override
    protected void setListener() {

    }

    /**
     * ImageSpan whose icon is centred vertically on the line instead of sitting on the text
     * baseline.
     */
    public class MyImageSpan extends ImageSpan {

        public MyImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fontMetricsInt) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            // Layout passes a non-null metrics object when it needs this span's height; changing
            // it grows or shrinks the line to fit the icon.
            if (fontMetricsInt != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // Example: a 40 px icon with 20 px font height gives top = 15 and bottom = 25, so
                // ascent -25 and descent 15 make the line box 40 px, matching the icon.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fontMetricsInt.ascent = -bottom;
                fontMetricsInt.top = -bottom;
                fontMetricsInt.bottom = top;
                fontMetricsInt.descent = top;
            }
            // The icon's width is taken from the right edge of its bounds.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            // Ignores the baseline y and centres within the line box. Example: top 0, bottom 50,
            // icon bounds bottom 40 gives a shift of 5 px.
            int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
