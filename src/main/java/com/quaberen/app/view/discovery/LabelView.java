/*
 * Draws a promotional label: a filled shape in the accent color, with a V-shaped notch cut into
 * its right end, behind centered white text. The shape is rebuilt from the current size on every
 * draw, and the extra default right padding keeps the text clear of the notch.
 */
package com.quaberen.app.view.discovery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.quaberen.app.R;

/**
 * 优惠标签：强调色的底，右端为向内的燕尾缺口，白色文字居中。
 */
public class LabelView extends AppCompatTextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(getResources().getColor(R.color.colorAccent));
        mPaint.setStyle(Paint.Style.FILL);
        setTextColor(getResources().getColor(R.color.white));
        setGravity(Gravity.CENTER);
        int padding = Math.round(6 * getResources().getDisplayMetrics().density);
        // Default padding applies only when no horizontal padding came from XML or style. The
        // right side gets twice the left so the text does not run into the notch; at density 2.0,
        // that is 12 px left and 24 px right.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, getPaddingTop(), padding * 2, getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The notch depth scales with the height. With h = 30, the notch point sits at (w - 10,
        // 15), and the edges run back to the top-right and bottom-right corners.
        float notch = h / 3f;
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(w, 0);
        mPath.lineTo(w - notch, h / 2f);
        mPath.lineTo(w, h);
        mPath.lineTo(0, h);
        mPath.close();
        // The background path is drawn before super.onDraw so the text paints on top of it.
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
