/*
 * SeekBar that, while loading is set, draws a 270-degree arc over the thumb and rotates it by
 * redrawing every 30 ms. The loading flag and the current angle are its only added state. onDraw
 * both draws the arc and schedules the next frame, so the animation stops on the first draw after
 * loading is switched off.
 */
package com.quaberen.app.view.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 播放进度条。setLoading(true) 时在滑块上画一段转动的圆弧，表示音频正在缓冲。
 */
public class PlayerSeekBar extends SeekBar {

    private boolean loading;
    /**
     * Start angle of the arc, advanced 10 degrees per frame and kept between 0 and 350.
     */
    private int degree;
    private final Paint loadingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public PlayerSeekBar(Context context) {
        this(context, null);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingPaint.setStyle(Paint.Style.STROKE);
        // A 2dp line; onDraw insets the arc rectangle by the same width so the stroke stays inside
        // the thumb bounds.
        loadingPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        loadingPaint.setColor(0xFFFFFFFF);
    }

    public void setLoading(boolean loading) {
        // Invalidates only when the value changes, so repeated calls do not queue extra redraws.
        if (this.loading != loading) {
            this.loading = loading;
            invalidate();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loading) {
            return;
        }
        Drawable thumb = getThumb();
        if (thumb == null) {
            return;
        }
        Rect bounds = thumb.getBounds();
        float inset = loadingPaint.getStrokeWidth();
        arcRect.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        canvas.save();
        // Thumb bounds are relative to the padded track, less the thumb offset, so the canvas is
        // shifted the same way SeekBar shifts it before drawing the thumb.
        canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
        canvas.drawArc(arcRect, degree, 270, false, loadingPaint);
        canvas.restore();
        // At 10 degrees every 30 ms, the arc makes one full turn in 36 frames, about 1.1 s.
        degree = (degree + 10) % 360;
        // Keeps turning while loading.
        postInvalidateDelayed(30);
    }
}
