/*
 * Cancels a view's property animation and resets its animator: no start delay, zero duration, one
 * shared accelerate-decelerate interpolator, and no listeners or start/end actions.
 */
package app.common

import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator

private val interpolator = AccelerateDecelerateInterpolator()

fun ViewPropertyAnimator.resetAnimator() {
    cancel()
    clearAnimatorConfig()
}

fun ViewPropertyAnimator.clearAnimatorConfig(): ViewPropertyAnimator {
    return setStartDelay(0)
        .setDuration(0)
        .setInterpolator(interpolator)
        .setListener(null)
        .setUpdateListener(null)
        .withStartAction(null)
        .withEndAction(null)
}
