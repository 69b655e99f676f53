/*
 * A loading overlay that inflates the progress layout into itself and paints the panel background.
 */
package com.obsazo.taxi.rides.feature.payment.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ke.ColorRes
import yl.LayoutRes

class ProgressPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        View.inflate(context, LayoutRes.progressPanel, this)

        setBackgroundColor(ContextCompat.getColor(context, ColorRes.panelBackground))
        // Being clickable and focusable lets it consume touches, so views beneath it cannot be
        // tapped while it is showing.
        isClickable = true
        isFocusable = true
    }
}
