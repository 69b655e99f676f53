/*
 * Runs an action when an animator ends, but not when the end comes from a cancel. It registers two
 * listeners that share a local flag: the first sets the flag on cancel, and the second checks it
 * on end.
 */
package app.common

import android.animation.Animator

fun Animator.doOnEndNotCancelled(action: (Animator) -> Unit) {
    // Nothing resets this flag, so once the animator is cancelled, later ends of the same animator
    // also skip the action.
    var cancelled = false

    addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }
        }
    )

    addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) {
                action(animation)
            }
        }

        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    })
}
