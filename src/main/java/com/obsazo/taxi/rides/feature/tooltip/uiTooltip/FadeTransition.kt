/*
 * Runs fade animations through the AnimatorListenerRegistry callbacks, passing the given listener
 * to the view's animator. Adding fades in from fully transparent.
 */
package com.obsazo.taxi.rides.feature.tooltip.uiTooltip

import android.animation.Animator
import android.view.View
import app.animation2.AnimatorListenerRegistry

internal class FadeTransition(
    private val durationMs: Long = 400L
) : AnimatorListenerRegistry {

    override fun addAnimatorListener(view: View, animatorListener: Animator.AnimatorListener) {
        view.alpha = 0f
        view.animate()
            .alpha(1f)
            .setDuration(durationMs)
            .setListener(animatorListener)
    }

    override fun removeAnimatorListener(view: View, animatorListener: Animator.AnimatorListener) {
        // The fade-out starts from the current alpha, so it can take over mid fade-in.
        view.animate()
            .alpha(0f)
            .setDuration(durationMs)
            .setListener(animatorListener)
    }
}
