/*
 * Draws a light grey full ring and, over it, a pink arc with round caps. The arc sweeps
 * progress/100 of 360 degrees, starting at 12 o'clock. setProgress clamps the value and
 * invalidates the view. setProgressInTime feeds setProgress from a ValueAnimator, which is
 * cancelled when a new animation starts and when the view leaves its window.
 */
package com.quaberen.app.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度条，进度 0-100，从 12 点方向顺时针绘制
 */
public class CircleProgressView extends View {

    private static final int MAX_PROGRESS = 100;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;
    private ValueAnimator mAnimator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints share a 3 dp stroke. onDraw insets the oval by half of it so the stroke
        // stays inside the padding.
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(strokeWidth);
        mBackgroundPaint.setColor(Color.rgb(0xee, 0xee, 0xee));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.rgb(245, 117, 156));
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * 设置进度，超出 0-100 的值按边界处理
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    /**
     * 在 duration 毫秒内从 start 动画到 end
     */
    public void setProgressInTime(int start, int end, long duration) {
        // Cancelling the running animator first keeps two animators from writing progress in turn.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(start, end);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Animated values outside 0 to 100 are clamped on every frame by setProgress.
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so half its width is inset on each side.
        float half = mProgressPaint.getStrokeWidth() / 2;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mOval, 0, 360, false, mBackgroundPaint);
        // On the canvas 0 degrees is 3 o'clock, so -90 starts at 12. Progress 25 gives a 90-degree
        // sweep that ends at 3 o'clock.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX_PROGRESS, false, mProgressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // Stops updates from reaching a view that is no longer attached. The animator
            // reference itself is kept.
            mAnimator.cancel();
        }
    }
}
