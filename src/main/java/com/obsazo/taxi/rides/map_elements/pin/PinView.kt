/*
 * Map pin view that inflates its own layout. The layout has a clickable header (title text,
 * loading indicator, arrow) and an avatar image. Callers toggle the header parts with the
 * set...Visible methods, and they set the title and avatar through properties whose setters skip
 * work when the value is unchanged. Kotlin runs init blocks and property initializers in
 * declaration order. The inflate block must therefore stay above the findViewById fields, or their
 * lookups would find no child views.
 */
package com.obsazo.taxi.rides.map_elements.pin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import mapelements.R

import app.pin.setEndDrawableRes as setEndDrawable

import uikit.R as UiKitR

import app.ui.getDrawableCompat
import app.common.loadImageWithCallback
import app.common.setDebouncedClickListener as setOnClickListenerThrottled
import app.common.setVisibleOrGone as setVisible

class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_pin, this)
    }

    private val headerView: View = findViewById(R.id.pin_header)
    private val titleLoaderView: View = findViewById(R.id.pin_header_title_loader)
    private val titleTextView: TextView = findViewById(R.id.pin_header_title_text)
    private val titleArrowView: ImageView = findViewById(R.id.pin_header_arrow)
    private val avatarImageView: ImageView = findViewById(R.id.avatar_image)

    var onTitleClickListener: (() -> Unit)? = null

    /**
     * The listener property is read when the click happens, not when it is attached. It can be set
     * or replaced after construction, and a null value means taps do nothing.
     */
    init {
        headerView.setOnClickListenerThrottled { onTitleClickListener?.invoke() }
    }

    var titleText: CharSequence?
        get() = titleTextView.text

        set(value) {
            // Assigns only when the text differs, so repeated updates with equal text leave the
            // view untouched.
            if (titleTextView.text != value) {
                titleTextView.text = value
            }
        }

    fun setHeaderVisible(value: Boolean) {
        // Hiding the header also makes it non-clickable and hides the separate arrow view along
        // with it.
        headerView.isClickable = value
        headerView.setVisible(value)
        titleArrowView.setVisible(value)
    }

    fun setTitleArrowVisible(value: Boolean) {
        // Passes 0 as the resource when the arrow is off. This arrow is an end drawable on the
        // title text, not titleArrowView.
        val drawableRes = if (value) UiKitR.drawable.ic_title_arrow else 0
        titleTextView.setEndDrawable(drawableRes)
    }

    fun setTitleLoaderVisible(value: Boolean) {
        titleLoaderView.setVisible(value)
    }

    fun setTitleTextVisible(value: Boolean) {
        titleTextView.setVisible(value)
    }

    var pointerAvatarSrc: String? = null
        set(value) {
            // Reload the avatar only when the source actually changes
            if (field != value) {
                field = value
                // A null or empty source hides the avatar, but the load below still runs with that
                // value and the placeholder.
                avatarImageView.isVisible = !value.isNullOrEmpty()
                avatarImageView.loadImageWithCallback(value, null, placeholderDrawable = context.getDrawableCompat(R.drawable.avatar_placeholder))
            }
        }
}
