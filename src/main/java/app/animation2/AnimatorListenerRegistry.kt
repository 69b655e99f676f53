/*
 * Contract for attaching and detaching Animator listeners tied to a given View.
 */
package app.animation2

import android.animation.Animator
import android.view.View

interface AnimatorListenerRegistry {
    fun addAnimatorListener(view: View, animatorListener: Animator.AnimatorListener)

    fun removeAnimatorListener(view: View, animatorListener: Animator.AnimatorListener)
}
