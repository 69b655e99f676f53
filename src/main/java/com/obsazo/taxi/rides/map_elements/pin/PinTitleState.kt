/*
 * Describes what the pin's title bubble shows: nothing, a loader, or text with an optional icon
 * and colours.
 */
package com.obsazo.taxi.rides.map_elements.pin

import androidx.annotation.ColorRes

sealed class PinTitleState {
    object Hidden : PinTitleState()
    object Loading : PinTitleState()
    class Text(
        val titleText: String,
        val showIcon: Boolean = false,
        @ColorRes val colorRes: Int? = null,
        @ColorRes val subtitle: Int? = null
    ) : PinTitleState()
}
