/*
 * Wraps an Animator listener so that only its end event is passed on; start, cancel and repeat
 * stop at the adapter's empty defaults.
 */
package com.obsazo.taxi.rides.feature.tooltip.uiTooltip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndForwarder(
    private val listener: Animator.AnimatorListener
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        listener.onAnimationEnd(animation)
    }
}
