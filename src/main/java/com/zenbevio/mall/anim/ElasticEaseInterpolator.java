/*
 * Maps animation progress from 0 to 1 onto an elastic curve that overshoots and wobbles around its
 * end value, for use as an Android Interpolator. getInterpolation copies the amplitude and period
 * fields into locals and picks the ease-in, ease-out or ease-in-out formula by easeType. It then
 * returns the eased fraction. Any adjustment of amplitude or period applies only to those locals,
 * so the fields keep their values between calls.
 */
package com.zenbevio.mall.anim;

import android.view.animation.Interpolator;

/**
 * 
 * 弹力动画插值器
 */
public final class ElasticEaseInterpolator implements Interpolator
{
    // 0: 缓入，1: 缓出，2: 缓入缓出
    private int easeType = 1;

    /**
     * Amplitude of the oscillation; every branch treats a value below 1 as 1.
     */
    private float amplitude = 1;

    /**
     * Oscillation period as a fraction of the whole animation; a zero period falls back to 0.3, or
     * to 0.45 in the ease-in-out branch.
     */
    private float period = 0.3f;

    /**
     * 根据时间进度计算弹性插值
     * 
     * @param input
     *            单位时间时间的消逝百分比，其取值范围为0.0f - 1.0f
     */
    @Override
    public final float getInterpolation(float input)
    {
        float a = amplitude;
        float p = period;
        float f;

        if (easeType == 0)
        {
            if (input == 0) return 0;
            if ((input = input / 1) >= 1) return 1;
            if (p == 0) p = 0.3f;
            float s;
            // The phase shift s lines up the sine with the exponential envelope; with a = 1 both
            // paths give the same s = p / 4.
            if (a == 0 || a < 1)
            {
                a = 1;
                s = p / 4;
            }
            else
            {
                s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
            }
            input -= 1;
            f = (float) -(a * Math.pow(2, 10 * input) * Math.sin((input - s)
                    * (2 * Math.PI) / p));
        }
        else if (easeType == 1)
        {
            if (input == 0) return 0;
            if ((input = input / 1) >= 1) return 1;
            if (p == 0) p = 0.3f;
            float s;
            if (a == 0 || a < 1)
            {
                a = 1;
                s = p / 4;
            }
            else
            {
                s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
            }
            // Example with a = 1, p = 0.3, s = 0.075 at input 0.5: 2^-5 × sin(0.425 × 2π / 0.3) +
            // 1 = 0.03125 × 0.5 + 1 ≈ 1.0156, a small overshoot past the end value.
            f = (float) (a * Math.pow(2, -10 * input) * Math.sin((input - s)
                    * (2 * Math.PI) / p) + 1);
        }
        else if (easeType == 2)
        {
            if (input == 0) return 0;
            if ((input = input / 1) >= 1) return 1;
            if (p == 0) p = 0.3f * 1.5f;
            float s;
            if (a == 0 || a < 1)
            {
                a = 1;
                s = p / 4;
            }
            else
            {
                s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
            }
            // Time is doubled so the first half runs a half-height ease-in toward 0.5, and the
            // second half runs a half-height ease-out from 0.5 that settles at 1.
            input = input * 2;
            if (input < 1)
            {
                input -= 1;
                f = (float) (-0.5f * (a * Math.pow(2, 10 * input) * Math.sin((input - s)
                        * (2 * Math.PI) / p)));
            }
            else
            {
                input -= 1;
                f = (float) (a * Math.pow(2, -10 * input) * Math.sin((input - s)
                        * (2 * Math.PI) / p) * 0.5 + 1);
            }
        }
        else
        {
            // An easeType other than 0, 1 or 2 always yields 0.
            f = 0;
        }
        return f;
    }
}
