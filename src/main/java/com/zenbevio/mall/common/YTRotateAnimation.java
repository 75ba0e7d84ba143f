/*
 * A RotateAnimation that keeps its own copies of the angles and pivot settings, so setToDegrees
 * can change the end angle. initialize resolves the pivot types into pixel coordinates once the
 * view size is known. applyTransformation then rotates linearly between the stored angles around
 * that pivot. Until initialize runs, the pivot is (0, 0).
 */
package com.zenbevio.mall.common;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

public class YTRotateAnimation extends RotateAnimation
{
    private int mPivotXType = RELATIVE_TO_SELF;

    private int mPivotYType = RELATIVE_TO_SELF;

    private float mPivotXValue = 0.0f;

    private float mPivotYValue = 0.0f;

    private float mPivotX = 0.0f;

    private float mPivotY = 0.0f;

    private float mFromDegrees;

    private float mToDegrees;

    public YTRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue,
            int pivotYType, float pivotYValue)
    {
        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        this.mFromDegrees = fromDegrees;
        this.mToDegrees = toDegrees;
        this.mPivotXType = pivotXType;
        this.mPivotYType = pivotYType;
        this.mPivotXValue = pivotXValue;
        this.mPivotYValue = pivotYValue;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        // Example: from 0 to 360 at interpolatedTime 0.25 gives 0 + 360 × 0.25 = 90 degrees.
        float degrees = mFromDegrees + ((mToDegrees - mFromDegrees) * interpolatedTime);
        // A pivot at (0, 0) rotates about the origin, which gives the same result as passing that
        // pivot explicitly.
        if (mPivotX == 0.0f && mPivotY == 0.0f)
        {
            t.getMatrix().setRotate(degrees);
        }
        else
        {
            t.getMatrix().setRotate(degrees, mPivotX, mPivotY);
        }
    }

    public void setToDegrees(float degrees)
    {
        // The new end angle takes effect on the next frame, because applyTransformation reads
        // mToDegrees each time.
        this.mToDegrees = degrees;
    }

    /*
     * 根据中心点类型和值计算旋转中心点
     */
    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        // resolveSize turns the pivot type and value into pixels, for example RELATIVE_TO_SELF 0.5
        // on a width of 200 gives 100.
        mPivotX = resolveSize(mPivotXType, mPivotXValue, width, parentWidth);
        mPivotY = resolveSize(mPivotYType, mPivotYValue, height, parentHeight);
    }
}
