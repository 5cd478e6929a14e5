/*
 * Scales its image with a matrix so that it covers the padded view area, then chooses which
 * vertical slice stays visible. The matrix is rebuilt whenever the size or the drawable changes or
 * a new offset is set.
 */
package com.quaberen.app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 按比例裁剪的图片：图片放大到铺满控件（与 CENTER_CROP 相同的缩放），多出的高度按
 * setCropYCenterOffsetPct 的比例裁掉：0 显示顶部，0.5 居中，1 显示底部；宽度方向居中。
 */
public class PercentageCropImageView extends AppCompatImageView {

    private float mCropYCenterOffsetPct = 0.5f;

    public PercentageCropImageView(Context context) {
        this(context, null);
    }

    public PercentageCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentageCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public void setCropYCenterOffsetPct(float cropYCenterOffsetPct) {
        // Values outside 0 to 1 are clamped, so 1.5 becomes 1 and the image never slides past its
        // own edge.
        mCropYCenterOffsetPct = Math.max(0f, Math.min(1f, cropYCenterOffsetPct));
        updateMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the size is 0 and nothing happens; setFrame calls this again once the size
        // is known.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        // The larger ratio makes the image cover both sides: a 200x100 view and a 100x100 image
        // give scale 2, which draws the image at 200x200.
        float scale = Math.max((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        float dx = (viewWidth - drawableWidth * scale) / 2f;
        // Only the overflow moves: here it is 100 - 200 = -100 px of extra height, and an offset
        // of 0.5 shifts the image up 50 px so the middle shows.
        float dy = (viewHeight - drawableHeight * scale) * mCropYCenterOffsetPct;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        setImageMatrix(matrix);
    }
}
