/*
 * Fills its bounds with a color that sweeps linearly from startColor to endColor and back without
 * end, but only while the drawable is both visible and active. configure, setActive and setVisible
 * can each trigger restartAnimation. That method drops any running animator and, when animation is
 * allowed, resets the paint to startColor and starts a fresh one. Every frame writes the blended
 * color into the shared paint and invalidates, so draw only paints whatever color is current.
 */
package app.ui.drawable

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

class ColorCycleDrawable : Drawable() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // SRC_IN keeps the painted color only where the canvas already holds pixels, so the
        // rectangle tints existing content instead of filling empty space.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    // Animation
    var startColor = Color.WHITE
        private set
    var endColor = Color.BLACK
        private set
    var duration = 0L
        private set
    private var animator: Animator? = null

    // States
    private var active = false

    companion object {
        private val argbEvaluator = ArgbEvaluator()
        private val interpolator = LinearInterpolator()

        private fun updateColor(drawable: ColorCycleDrawable, animator: ValueAnimator) {
            drawable.paint.color = animator.animatedValue as Int
            drawable.invalidateSelf()
        }
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun draw(canvas: Canvas) {
        if (shouldAnimate()) {
            // When inactive or hidden nothing is drawn, leaving the area transparent.
            canvas.drawRect(bounds, paint)
        }
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        // Only a real visibility change restarts, so repeating the same value keeps the running
        // cycle.
        if (changed) {
            restartAnimation()
        }
        return changed
    }

    fun setActive(active: Boolean) {
        if (this.active != active) {
            this.active = active
            restartAnimation()
        }
    }

    fun configure(startColor: Int, endColor: Int, duration: Long) {
        this.startColor = startColor
        this.endColor = endColor
        this.duration = duration
        restartAnimation()
    }

    private fun restartAnimation() {
        this.animator?.cancel()
        this.animator?.removeAllListeners()
        this.animator = null
        if (shouldAnimate()) {
            paint.color = startColor
            this.animator = createAnimator().apply { start() }
        }
        invalidateSelf()
    }

    private fun createAnimator(): ValueAnimator =
        ValueAnimator().apply {
            setIntValues(startColor, endColor)
            setEvaluator(argbEvaluator)
            interpolator = Companion.interpolator
            duration = this@ColorCycleDrawable.duration
            // REVERSE with INFINITE alternates direction each pass, e.g. duration 1000 gives one
            // second start-to-end, then one second back.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { updateColor(this@ColorCycleDrawable, it) }
        }

    private fun shouldAnimate(): Boolean = isVisible && active
}
