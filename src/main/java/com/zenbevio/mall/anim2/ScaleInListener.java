/*
 * Listener attached to a scale-in animation. It ignores start and repeat, and at the end it only
 * forwards completion to the owning helper's callback.
 */
package com.zenbevio.mall.anim2;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Finishes a scale-in: the group is already shown and its children tappable (ViewScaleHelper.scaleIn),
 * so it only notifies the callback.
 */
final class ScaleInListener implements Animation.AnimationListener {
    final ViewScaleHelper owner;
    final ViewGroup group;

    ScaleInListener(ViewScaleHelper owner, ViewGroup group) {
        this.owner = owner;
        this.group = group;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Fires once the last frame has run, so the callback means the animation has finished, not
        // that it has started.
        this.owner.callback.animalInFinished();
    }
}
