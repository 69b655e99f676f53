/*
 * Shows a padded, centered vertical panel with an error description and a retry button, and
 * inflates its layout into itself. Callers set the text through setDescription and the retry
 * action through actionClickListener. Because the panel is clickable and focusable, it consumes
 * touches so they do not reach views behind it.
 */
package com.obsazo.taxi.rides.feature.payment_driver.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.ErrorPanelBinding
import resources.ColorRes
import resources.DimenRes
import androidx.core.content.ContextCompat
import app.common.setDebouncedClickListener

class ErrorPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = ErrorPanelBinding.inflate(LayoutInflater.from(getContext()), this, true)

    var actionClickListener: () -> Unit = {}

    init {
        setBackgroundColor(ContextCompat.getColor(context, ColorRes.errorPanelBackground))
        orientation = VERTICAL
        val padding = resources.getDimension(DimenRes.errorPanelPadding).toInt()
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true

        // The lambda reads actionClickListener on each click, so a listener assigned after
        // construction still takes effect. Until one is assigned, the default does nothing.
        binding.errorButtonRetry.setDebouncedClickListener {
            actionClickListener()
        }
    }

    fun setDescription(description: String) {
        binding.errorDescription.setText(description)
    }

}
