/*
 * Callback a caller supplies to learn when an in or out animation has finished.
 */
package com.zenbevio.mall.anim2;

public interface AnimationCallback {
    void animalInFinished();

    void animalOutFinished();
}
