/*
 * Shrinks or grows a ViewGroup with a scale animation pivoted at its right edge and vertical
 * center, and reports the end of a shrink through the stored AnimationCallback. scaleIn re-enables
 * clicks and focus on each child before animating. scaleOut hands the group to ScaleOutListener,
 * which disables them and hides the group. Both animations keep their final scale through
 * fill-after, and dur is the length in milliseconds.
 */
package com.zenbevio.mall.anim2;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class ViewScaleHelper {
    /**
     * Package-visible so the animation listeners can call it when an animation ends.
     */
    AnimationCallback callback;

    public ViewScaleHelper(AnimationCallback callback) {
        this.callback = callback;
    }

    public final void scaleIn(ViewGroup vg, int dur) {
        for (int j = 0; j < vg.getChildCount(); j++) {
            vg.getChildAt(j).setClickable(true);
            vg.getChildAt(j).setFocusable(true);
        }
        // pivot relative to self: right edge, vertical center
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(dur);
        vg.startAnimation(animation);
        animation.setAnimationListener(new ScaleInListener(this, vg));
    }

    public final void scaleOut(ViewGroup vg, int dur) {
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(dur);
        animation.setAnimationListener(new ScaleOutListener(this, vg));
        vg.startAnimation(animation);
    }
}
