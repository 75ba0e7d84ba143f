/*
 * Maps animation progress to a bounce: one rising parabola followed by three shrinking arcs, each
 * eight times the squared distance from its vertex plus an offset.
 */
package com.zenbevio.mall.anim2;

import android.view.animation.Interpolator;

public final class BounceInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float x) {
        // Input is stretched so x=1 gives f≈1.1226, where the last arc evaluates to about 1.0005.
        float f = 1.1226f * x;
        if (f < 0.3535f) {
            return f * f * 8.0f;
        }
        if (f < 0.7408f) {
            float d = f - 0.54719f;
            return (d * d * 8.0f) + 0.7f;
        }
        if (f < 0.9644f) {
            float d = f - 0.8526f;
            return (d * d * 8.0f) + 0.9f;
        }
        float d = f - 1.0435f;
        return (d * d * 8.0f) + 0.95f;
    }
}
