/*
 * Chains a second scale animation onto a view. When the watched animation ends, a new one starts
 * on targetView with the values given at construction.
 */
package com.zenbevio.secure.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

final class ScaleAnimationListener implements Animation.AnimationListener {
    final Plugin plugin;
    final float startScale;
    final float endScale;
    final long duration;
    final long startOffset;
    final View targetView;

    ScaleAnimationListener(Plugin plugin, float startScale, float endScale,
            long duration, long startOffset, View targetView) {
        this.plugin = plugin;
        this.startScale = startScale;
        this.endScale = endScale;
        this.duration = duration;
        this.startOffset = startOffset;
        this.targetView = targetView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Scales X and Y by the same factors, from startScale to endScale; this constructor pivots
        // at the view's top-left corner.
        Animation a = new ScaleAnimation(startScale, endScale, startScale,
                endScale);
        a.setDuration(duration);
        // fillAfter keeps the view at endScale after the animation ends instead of snapping back,
        // and the start offset delays it after startAnimation.
        a.setFillAfter(true);
        a.setStartOffset(startOffset);
        targetView.startAnimation(a);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
