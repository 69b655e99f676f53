/*
 * A Spinner that reads a start drawable resource and its padding from XML attributes and lets its
 * hosting context veto clicks. Before a click is handled, the parent view group takes focus. If
 * the context implements ClickInterceptor and returns true, the click is consumed and the
 * spinner's own click handling is skipped.
 */
package com.obsazo.taxi.rides.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import com.obsazo.taxi.rides.R

class NoDefaultSpinner : Spinner {

    /**
     * -1 means no drawable was given, and the one-argument constructor leaves both fields at these
     * defaults.
     */
    var drawableStartRes = -1
    var drawablePadding = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.NoDefaultSpinner,
            0,
            0
        )
        drawableStartRes =
            attributes.getResourceId(R.styleable.NoDefaultSpinner_drawableStart, -1)
        drawablePadding =
            attributes.getDimensionPixelOffset(R.styleable.NoDefaultSpinner_drawablePadding, 0)
        attributes.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.NoDefaultSpinner,
            0,
            0
        )
        drawableStartRes =
            attributes.getResourceId(R.styleable.NoDefaultSpinner_drawableStart, -1)
        drawablePadding =
            attributes.getDimensionPixelOffset(R.styleable.NoDefaultSpinner_drawablePadding, 0)
        attributes.recycle()
    }

    interface ClickInterceptor {
        fun onInterceptClick(v: View): Boolean
    }

    override fun performClick(): Boolean {
        (parent as? ViewGroup)?.requestFocus()
        val fragment = context
        // Returning false when the click is intercepted means Spinner's own performClick, which
        // would open the selection, never runs.
        return if (fragment is ClickInterceptor && (fragment as ClickInterceptor).onInterceptClick(
                this
            )
        ) {
            false
        } else {
            super.performClick()
        }
    }
}
