/*
 * Adapts a lambda to Android's AnimatorListener, running it when an animation ends and ignoring
 * start, cancel and repeat callbacks.
 */
package com.obsazo.taxi.rides.core.ui.button

import android.animation.Animator
import android.animation.Animator.AnimatorListener

class AnimationEndListener(
    private val onEnd: () -> Unit,
) : AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    /**
     * Android's Animator also calls this after a cancel, so onEnd runs for cancelled animations
     * unless listeners were removed first.
     */
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
