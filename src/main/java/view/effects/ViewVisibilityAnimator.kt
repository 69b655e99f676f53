/*
 * Shows or hides a view by animating its alpha and scale together, or by setting them at once.
 * Each call cancels any running animation and starts from the view's current values, so reversing
 * halfway continues smoothly. At the end, visibility is VISIBLE or GONE and the optional onEnd
 * callback runs.
 */
package view.effects

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

class ViewVisibilityAnimator constructor(private val contentView: View) {
    private var currentAnimator: Animator? = null

    fun animateVisibility(visible: Boolean, animated: Boolean, onEnd: (() -> Unit)?) {
        // Cancelling a started animator also fires its end listener, so the previous call's
        // visibility change and onEnd run before the new values are read.
        currentAnimator?.cancel()
        currentAnimator = null

        val currentAlpha = contentView.alpha
        val currentScaleX = contentView.scaleX
        val currentScaleY = contentView.scaleY
        val targetAlpha = if (visible) 1f else 0f
        val targetScaleX = if (visible) 1f else 0f
        val targetScaleY = if (visible) 1f else 0f
        // Showing overshoots, so scale briefly passes 1 before settling; hiding decelerates into
        // 0.
        val interpolator = if (visible) OVERSHOOT_INTERPOLATOR else DECELERATE_INTERPOLATOR

        if (animated) {
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                contentView,
                PropertyValuesHolder.ofFloat(View.ALPHA, currentAlpha, targetAlpha),
                PropertyValuesHolder.ofFloat(View.SCALE_X, currentScaleX, targetScaleX),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, currentScaleY, targetScaleY)
            )

            animator.duration = ENTER_ANIMATION_DURATION_MS.toLong()
            animator.interpolator = interpolator

            animator.addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                // A hidden view must be visible for the fade-in to show, so visibility is set as
                // the animation starts.
                override fun onAnimationStart(animation: Animator) {
                    contentView.visibility = View.VISIBLE
                }
            })

            animator.addListener(object : AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                // This runs both on a normal end and on cancel, so onEnd fires either way.
                override fun onAnimationEnd(animation: Animator) {
                    contentView.visibility = if (visible) View.VISIBLE else View.GONE
                    currentAnimator = null
                    onEnd?.invoke()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

            animator.start()

            currentAnimator = animator
        } else {
            // Without animation, the final state and onEnd apply right away.
            contentView.alpha = targetAlpha
            contentView.scaleX = targetScaleX
            contentView.scaleY = targetScaleX
            contentView.visibility = if (visible) View.VISIBLE else View.GONE
            onEnd?.invoke()
        }
    }

    companion object {
        /**
         * The same 300 ms is used for showing and hiding.
         */
        private const val ENTER_ANIMATION_DURATION_MS = 300
        private val OVERSHOOT_INTERPOLATOR = OvershootInterpolator(1.5f)
        private val DECELERATE_INTERPOLATOR = DecelerateInterpolator(1.5f)
    }
}
