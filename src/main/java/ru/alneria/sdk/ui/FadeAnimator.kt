/*
 * Drives one view's visibility through the visible property. Each assignment cancels any pending
 * auto-hide, schedules a new one when showing with displayDuration set, then either sets the
 * visibility at once or starts an alpha animation. currentAnimationDuration is used for the first
 * animation and then replaced by defaultDuration. Hiding fades to alpha 0 and sets GONE only at
 * the end, if the view is still meant to be hidden.
 */
package ru.alneria.sdk.ui

import android.view.View
import ru.alneria.sdk.Duration
import ru.alneria.sdk.milliseconds

/**
 * Shows and hides a view by fading it. The first change runs for [currentAnimationDuration], later
 * ones for [defaultDuration]. With [displayDuration] set, a shown view hides itself after that time.
 */
class FadeAnimator(
    private val element: View,
    private val defaultDuration: Duration = 200.milliseconds,
    private var currentAnimationDuration: Duration = defaultDuration,
    private val displayDuration: Duration? = null,
) {
    /**
     * Posted through the element, so it goes through the visible setter and fades the view out
     * like any other hide.
     */
    private val hideRunnable = Runnable { visible = false }

    /**
     * Starts from the view's current visibility, so INVISIBLE counts as hidden.
     */
    var visible: Boolean = element.visibility == View.VISIBLE
        @JvmName("assignVisible")
        set(value) {
            element.removeCallbacks(hideRunnable)
            if (value && displayDuration != null) {
                element.postDelayed(hideRunnable, displayDuration.inMilliseconds)
            }
            // If the value is unchanged and no Animation is attached, the visibility is set with
            // no fade. Showing an already shown view still restarts the auto-hide timer set above.
            if (field == value && element.animation == null) {
                element.visibility = if (value) View.VISIBLE else View.GONE
                return
            }
            field = value
            animate(value)
        }

    fun setVisible(value: Boolean) {
        visible = value
    }

    private fun animate(show: Boolean) {
        val duration = currentAnimationDuration.inMilliseconds
        // With currentAnimationDuration 0 and defaultDuration 200 ms, the first change is instant
        // and every later one takes 200 ms.
        currentAnimationDuration = defaultDuration
        // Cancelling stops a fade that is half done, so the new one starts from the current alpha.
        element.animate().cancel()
        if (show) {
            // A hidden view starts from alpha 0 so it fades in; a view that is already visible
            // fades from its current alpha.
            if (element.visibility != View.VISIBLE) {
                element.alpha = 0f
                element.visibility = View.VISIBLE
            }
            element.animate().alpha(1f).setDuration(duration).withEndAction(null).start()
        } else {
            element.animate().alpha(0f).setDuration(duration).withEndAction {
                // A show that comes after this fade began sets visible back to true, so the view
                // is not set to GONE.
                if (!visible) element.visibility = View.GONE
            }.start()
        }
    }
}
