/*
 * Finishes a ViewScaleHelper.scaleOut run. When the shrink animation ends, it makes each direct
 * child unclickable and unfocusable, clears the animation, hides the group and calls the owner's
 * callback.animalOutFinished, which must therefore be non-null.
 */
package com.zenbevio.mall.anim2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class ScaleOutListener implements Animation.AnimationListener {
    final ViewScaleHelper owner;
    final  ViewGroup group;

    ScaleOutListener(ViewScaleHelper owner, ViewGroup group) {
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
        for (int j = 0; j < this.group.getChildCount(); j++) {
            this.group.getChildAt(j).setClickable(false);
            this.group.getChildAt(j).setFocusable(false);
        }
        // clearAnimation drops the fill-after scale of 0 before the group is set to GONE.
        this.group.clearAnimation();
        this.group.setVisibility(View.GONE);
        this.owner.callback.animalOutFinished();
    }
}
