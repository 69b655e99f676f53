/*
 * Animates a view's left and right margins together from its current left margin to a target over
 * 200 ms, requesting layout on every frame.
 */
package ru.alneria.sdk.navigation

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

internal fun View.animateHorizontalMargin(margin: Int): ValueAnimator {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    // Only the left margin sets the start value, so a different right margin jumps to it on the
    // first frame.
    return ValueAnimator.ofInt(params.leftMargin, margin).apply {
        duration = 200L
        addUpdateListener { animation ->
            params
                .apply {
                    this.leftMargin = animation.animatedValue as Int
                    this.rightMargin = animation.animatedValue as Int
                }

            requestLayout()
        }
        start()
    }
}
