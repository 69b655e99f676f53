/*
 * AppCompatEditText that, when extendBottom is set and an EditTextLayout ancestor exists,
 * stretches its focused rect and its on-screen rectangle requests down to that ancestor's bottom.
 * A scrolling parent that honours these rects then also brings the lower part of the layout into
 * view. The ancestor is looked up by walking the parents on every call, and focusRect is scratch
 * space shared by both overrides.
 */
package com.obsazo.taxi.rides.core.ui.edit_text

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import androidx.appcompat.widget.AppCompatEditText
import resources.R

open class TextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    private var extendBottomEnabled: Boolean = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TextInputEditText, defStyleAttr, 0)
        extendBottomEnabled = a.getBoolean(R.styleable.TextInputEditText_extendBottom, false)
        a.recycle()
    }

    private fun shouldExtendToLayout(inputLayout: EditTextLayout?) = inputLayout != null && extendBottomEnabled

    /**
     * Obtains the nearest EditTextLayout from the view hierarchy.
     */
    private fun getEditTextLayout(): EditTextLayout? {
        var parent: ViewParent? = getParent()
        // Stops at the first non-View parent, such as the view root, or at null.
        while (parent is View) {
            if (parent is EditTextLayout) {
                return parent
            }
            parent = parent.parent
        }

        return null
    }

    /**
     * Reusable rect for getFocusedRect and requestRectangleOnScreen.
     */
    private val focusRect = Rect()

    override fun getFocusedRect(rect: Rect?) {
        super.getFocusedRect(rect)

        val inputLayout = getEditTextLayout()
        // Only the bottom is replaced; left, top and right keep the EditText's own values.
        if (shouldExtendToLayout(inputLayout) && rect != null) {
            // Extend the focused rect down to the bottom of the EditTextLayout.
            inputLayout?.getFocusedRect(focusRect)
            rect.bottom = focusRect.bottom
        }
    }

    override fun requestRectangleOnScreen(rectangle: Rect?): Boolean {
        val inputLayout = getEditTextLayout()
        if (shouldExtendToLayout(inputLayout) && rectangle != null) {
            // Stretch the requested rect by the extra height of the EditTextLayout.
            val extraHeight = inputLayout?.getHeight()!! - getHeight()
            // The stretched copy goes into focusRect, so the caller's rectangle is left unchanged.
            focusRect.set(rectangle.left, rectangle.top, rectangle.right, rectangle.bottom + extraHeight)
            return super.requestRectangleOnScreen(focusRect)
        }

        return super.requestRectangleOnScreen(rectangle)
    }
}
