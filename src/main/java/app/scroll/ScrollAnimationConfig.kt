/*
 * Timing settings for AutoScroller, all in milliseconds, plus the interpolator used for each
 * animation pass.
 */
package app.scroll

import android.animation.TimeInterpolator
import android.view.animation.AccelerateDecelerateInterpolator

data class ScrollAnimationConfig(
    val startDelay: Long = 500L,
    val interval: Long = 3_500L,
    val scrollDuration: Long = 500L,
    val interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
)
