/*
 * Slides a removed RecyclerView row leftward by its own width over the remove duration, then
 * clears the offset and reports the removal finished. Add, move and change animations stay with
 * DefaultItemAnimator.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * The duration in milliseconds is copied into removeDuration, which animateRemove reads.
 */
class SlideOutItemAnimator(duration: Long = 1000) : DefaultItemAnimator() {
    private companion object {

    }

    init {
        removeDuration = duration
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView

        val startX = 0f
        // A full negative width puts the row entirely past the left edge, so a 300 px row ends at
        // -300.
        val endX = -view.width.toFloat()

        ObjectAnimator.ofFloat(view, "translationX", startX, endX).apply {
            duration = removeDuration
            start()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) = Unit

                override fun onAnimationEnd(animation: Animator?) {
                    // Clearing translation before dispatching stops a reused holder's view from
                    // showing up shifted.
                    view.translationX = 0f
                    dispatchRemoveFinished(holder)
                }

                override fun onAnimationCancel(animation: Animator?) = Unit

                override fun onAnimationRepeat(animation: Animator?) = Unit

            })
        }

        return false
    }


}
