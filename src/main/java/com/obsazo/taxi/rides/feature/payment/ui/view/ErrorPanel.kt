/*
 * A vertical, centered panel showing a title, a description and a main and a secondary action
 * button, laid out from a view binding inflated into the panel itself. The click handlers are
 * wired once in init and only forward to the listener fields. Callers can therefore replace a
 * listener at any time through the setters, and the change applies on the next click without
 * rebinding.
 */
package com.obsazo.taxi.rides.feature.payment.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ke.ColorRes
import ke.DimenRes
import om.ErrorPanelBinding
import qa.doOnClick
import qa.getColorCompat
import qa.inflateViewBinding

class ErrorPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ErrorPanelBinding = inflateViewBinding(
        ErrorPanelBinding::class,
        LayoutInflater.from(getContext()),
        this,
        true,
    )

    // Both actions do nothing until a listener is set
    private var mainActionListener: (() -> Unit) = {}
    private var secondaryActionListener: (() -> Unit) = {}

    init {
        this.setBackgroundColor(getColorCompat(context, ColorRes.panelBackground))

        orientation = VERTICAL
        // getDimension returns pixels as a float, and toInt truncates it, so the same whole-pixel
        // inset is used on all four sides.
        val padding = resources.getDimension(DimenRes.panelPadding).toInt()
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER
        // Being clickable and focusable lets the panel consume touches, so views underneath it
        // cannot be tapped while it is shown.
        isClickable = true
        isFocusable = true

        // Each lambda reads its field when the click happens, so a listener set after construction
        // still takes effect.
        binding.buttonActionMain.doOnClick(onClick = {
            mainActionListener.invoke()
        })
        binding.buttonActionSecondary.doOnClick(onClick = {
            secondaryActionListener.invoke()
        })
    }

    fun setSecondaryActionVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button takes up no layout space.
        binding.buttonActionSecondary.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDescription(description: String) {
        binding.description.text = description
    }

    fun setMainActionClickListener(listener: () -> Unit) {
        this.mainActionListener = listener
    }

    fun setMainActionLabel(label: String) {
        binding.buttonActionMain.text = label
    }

    fun setSecondaryActionClickListener(listener: () -> Unit) {
        this.secondaryActionListener = listener
    }

    fun setSecondaryActionLabel(label: String) {
        binding.buttonActionSecondary.text = label
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }
}
