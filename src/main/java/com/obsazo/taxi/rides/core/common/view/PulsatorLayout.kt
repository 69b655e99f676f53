package com.obsazo.taxi.rides.core.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.resources.ColorIds

/**
 * The search radar: accent-coloured circles that grow from the centre of the layout and fade out, three
 * at a time, over and over once [start] is called; the children are drawn above them.
 */
class PulsatorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, ColorIds.accent)
    }

    private var progress = 0f

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 3000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    init {
        setWillNotDraw(false)
    }

    /** Starts the pulses; a running animation goes on. */
    fun start() {
        if (!animator.isStarted) animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        val maxRadius = minOf(width, height) / 2f
        for (i in 0 until 3) {
            val fraction = (progress + i / 3f) % 1f
            paint.alpha = (255 * (1f - fraction) * 0.4f).toInt()
            canvas.drawCircle(width / 2f, height / 2f, maxRadius * fraction, paint)
        }
        super.onDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
