/*
 * Builds the custom content for a Material Snackbar: an inflated card binding holding a message
 * text, an optional icon and an optional action button inside a ConstraintLayout. Setters fill and
 * colour these parts, and the Snackbar drives the ContentViewCallback methods to fade the text and
 * any visible action in or out. After each measure, a message wrapping past one line triggers
 * applyConstraints, which moves the action under the text. setIcon similarly rewires the text's
 * start to the icon.
 */
package com.obsazo.taxi.rides.core.ui.snackbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.isVisible
import app.ui.binding5.ButtonCardBinding
import com.google.android.material.snackbar.ContentViewCallback
import app.resources.DimenIds

internal class SnackbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ContentViewCallback {

    private val binding = ButtonCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Reused scratch set; each use clones contentLayout first, so it never holds stale constraints
     * and earlier applied changes carry forward.
     */
    private val constraintSet = ConstraintSet()
    private var actionBelowMessage = true

    init {
        clipToPadding = false
    }

    fun setMessage(message: CharSequence) {
        binding.textView.text = message
    }

    /**
     * Despite its name the argument is passed to setTextColor(Int) as a colour value, not a
     * resource id; setBackgroundTint treats its argument the same way.
     */
    fun setMessageColor(messageColorRes: Int) {
        binding.textView.setTextColor(messageColorRes)
    }

    fun setIcon(messageDrawable: Drawable) {
        with(binding.iconView) {
            visibility = VISIBLE
            setImageDrawable(messageDrawable)
        }

        updateIconConstraints()
    }

    /**
     * With the default listener the button still gets a click listener, one that does nothing.
     */
    fun setActionText(actionText: String, actionListener: (View) -> Unit = ::ignoreClick) {
        with(binding.actionButton) {
            visibility = VISIBLE
            setText(actionText)
            setOnClickListener(actionListener)
        }
    }

    fun setActionTextColor(actionColorRes: Int) {
        // Here the argument is a colour resource id, resolved against the context theme.
        val colorState = resources.getColorStateList(actionColorRes, context?.theme)

        binding.actionButton.setTextColor(colorState)
    }

    fun setActionBackground(actionColorRes: Int) {
        val colorState = resources.getColorStateList(actionColorRes, context?.theme)

        binding.actionButton.backgroundTintList = colorState
    }

    fun setBackgroundTint(backgroundColorRes: Int) {
        val colorState = ColorStateList.valueOf(backgroundColorRes)

        binding.contentLayout.backgroundTintList = colorState
    }

    override fun animateContentIn(duration: Int, delay: Int) {
        binding.textView.fadeIn(duration, delay)

        // A hidden action is left alone, so one never set through setActionText gets no alpha
        // animation.
        binding.actionButton.takeIf(View::isVisible)?.fadeIn(duration, delay)
    }

    override fun animateContentOut(duration: Int, delay: Int) {
        binding.textView.fadeOut(duration, delay)

        binding.actionButton.takeIf(View::isVisible)?.fadeOut(duration, delay)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Multi-line messages get the action re-laid out under the text.
        if (binding.textView.lineCount > 1) {
            applyConstraints()
        }
    }

    private fun applyConstraints() {
        with(binding) {
            val contentId = textView.id
            val actionId = actionButton.id

            val sideMargin = resources.getDimensionPixelSize(DimenIds.snackbarSideMargin)
            val bottomMargin = resources.getDimensionPixelSize(DimenIds.snackbarMargin)

            constraintSet.apply {
                if (actionBelowMessage) {
                    clone(contentLayout)

                    // Clears the action's four sides and the text's end, plus the text's bottom
                    // when the action is visible, before the new links are made.
                    constrainActionView(actionId, contentId)

                    // Resulting chain: the text spans to the parent's end and sits above the
                    // action, and the action lines up under the text's start and rests on the
                    // parent's bottom.
                    connect(contentId, END, PARENT_ID, END, sideMargin)
                    connect(contentId, BOTTOM, actionId, TOP, bottomMargin)

                    connect(actionId, START, contentId, START)
                    connect(actionId, BOTTOM, PARENT_ID, BOTTOM, bottomMargin)

                    applyTo(contentLayout)
                } else {
                    clone(contentLayout)

                    clear(actionId, BOTTOM)

                    applyTo(contentLayout)
                }
            }
        }
    }

    private fun updateIconConstraints() {
        val bottomMargin = resources.getDimensionPixelSize(DimenIds.snackbarMargin)
        // Called from setIcon right after the icon is made visible, so the margin there is 0;
        // bottomMargin applies only when the icon is not visible.
        val iconMargin = if (binding.iconView.isVisible) 0 else bottomMargin

        constraintSet.apply {
            clone(binding.contentLayout)

            connect(binding.textView.id, START, binding.iconView.id, END, iconMargin)

            applyTo(binding.contentLayout)
        }
    }

    private fun constrainActionView(actionId: Int, contentId: Int) {
        constraintSet.apply {
            clear(actionId, END)
            clear(actionId, START)
            clear(actionId, TOP)
            clear(actionId, BOTTOM)
            clear(contentId, END)

            if (binding.actionButton.isVisible) {
                clear(contentId, BOTTOM)
            }
        }
    }

    private fun View.fadeIn(fadeInDuration: Int, delay: Int) {
        // Resets alpha first so the fade always starts from transparent; with duration 250 and
        // delay 70 the view stays hidden 70 ms, then reaches full opacity 250 ms later.
        alpha = 0f

        animate()
            .alpha(1f)
            .setDuration(fadeInDuration.toLong())
            .setStartDelay(delay.toLong())
            .start()
    }

    private fun View.fadeOut(fadeOutDuration: Int, delay: Int) {
        alpha = 1f

        animate()
            .alpha(0f)
            .setDuration(fadeOutDuration.toLong())
            .setStartDelay(delay.toLong())
            .start()
    }

    private fun ignoreClick(view: View) = Unit
}
