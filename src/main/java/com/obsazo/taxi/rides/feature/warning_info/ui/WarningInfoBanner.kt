/*
 * Card view that inflates its banner layout into itself and rounds its corners with the design
 * card radius. It shows whatever message callers set, and tapping the close button hides the whole
 * card.
 */
package com.obsazo.taxi.rides.feature.warning_info.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import databinding.WarningInfoBannerBinding
import design.R
import app.ui.setOnDebouncedClickListener

class WarningInfoBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding =
        WarningInfoBannerBinding.inflate(LayoutInflater.from(this.context), this, true)

    init {
        radius = resources.getDimensionPixelSize(R.dimen.card_corner_radius).toFloat()
        setClickable(true)
        binding.warningInfoCloseButton.setOnDebouncedClickListener {
            // GONE also frees the card's layout space, and nothing in this class makes it visible
            // again.
            visibility = GONE
        }
    }

    fun setBannerMessage(bannerMessage: String) {
        binding.warningInfoMessage.text = bannerMessage
    }

}
