/*
 * Shows three dots that pulse endlessly between half and full size, each first started 250 ms
 * after the previous one. animateDot restarts itself from its end action, so a dot keeps looping
 * once started. show, resetAndStart and window attachment start the loops, while hide and
 * detachment call resetAnimation on all three dots.
 */
package com.obsazo.taxi.rides.core.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obsazo.taxi.rides.core.common.view.AnimatedDotsViewBinding as ScreenBinding
import app.common.resetAnimation
import app.common.setVisibleOrGone

class AnimatedDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ScreenBinding = ScreenBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Turning off clipping lets the scaled dots draw past their own bounds and this frame's
        // padding.
        clipChildren = false
        clipToPadding = false
    }

    private fun hideShadowDots() {
        binding.animatedDotsViewShadowDot1.resetAnimation()
        binding.animatedDotsViewShadowDot2.resetAnimation()
        binding.animatedDotsViewShadowDot3.resetAnimation()
    }

    private fun animateDot(view: View, isFirstStart: Boolean = false, startAnimationDelay: Long = 0L) {
        if (isFirstStart) {
            view.scaleX = 0.5f
            view.scaleY = 0.5f
        }

        // The target flips the current scale, so a dot at 1.0 shrinks to 0.5 and any other scale
        // grows to 1.0; after a first start at 0.5, the first run grows.
        val scaleSize = if (view.scaleX == 1.0F) {
            0.5f
        } else {
            1.0f
        }

        // By the end of each animation the dot restarts in the opposite direction
        view.animate()
            .scaleX(scaleSize)
            .scaleY(scaleSize)
            .setStartDelay(startAnimationDelay)
            .setDuration(750)
            .withEndAction { animateDot(view) }
    }

    private fun startShadowAnimations() {
        // Only this first pass is staggered, because the self-restarts pass no delay. Dot 3 starts
        // at 500 ms, reaches full size at 1250 ms and keeps that offset from then on.
        animateDot(view = binding.animatedDotsViewShadowDot1, isFirstStart = true, startAnimationDelay = 0L)
        animateDot(view = binding.animatedDotsViewShadowDot2, startAnimationDelay = 250L, isFirstStart = true)
        animateDot(view = binding.animatedDotsViewShadowDot3, startAnimationDelay = 500L, isFirstStart = true)
    }

    fun resetAndStart() {
        hideShadowDots()
        startShadowAnimations()
    }

    fun hide() {
        hideShadowDots()
        setVisibleOrGone(false)
    }

    fun show() {
        // Restarting only from a hidden state keeps repeated show calls from resetting dots that
        // are already running.
        if (visibility != View.VISIBLE) resetAndStart()
        setVisibleOrGone(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startShadowAnimations()
    }

    override fun onDetachedFromWindow() {
        hideShadowDots()
        super.onDetachedFromWindow()
    }

    companion object
}
